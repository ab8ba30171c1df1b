/*
 * Finds the required XRecyclerContentLayout by id in the given source, assigns it to the
 * fragment's mLayoutAppXRecyclerContent, and nulls that field again in unbind.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;

public class CouseDetailFragment_ViewBinding<T extends CouseDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CouseDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view found is not an XRecyclerContentLayout.
    target.mLayoutAppXRecyclerContent = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'mLayoutAppXRecyclerContent'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind succeeds only once: a second call sees target cleared and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutAppXRecyclerContent = null;

    this.target = null;
  }
}
