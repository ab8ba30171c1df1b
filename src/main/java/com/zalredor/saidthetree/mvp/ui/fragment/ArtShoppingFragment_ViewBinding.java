/*
 * Binds xRecyclerContentLayout of an ArtShoppingFragment to the view with id
 * layout_app_x_recycler_content, and clears it on unbind.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;

public class ArtShoppingFragment_ViewBinding<T extends ArtShoppingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ArtShoppingFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks that id, naming the field in the message.
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target at its end, so calling it a second time throws IllegalStateException
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerContentLayout = null;

    this.target = null;
  }
}
