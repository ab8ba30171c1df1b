/*
 * Butter Knife binding that fills CouseCommentFragment.xRecyclerContentLayout from the view with
 * id layout_app_x_recycler_content, and clears it on unbind.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;

public class CouseCommentFragment_ViewBinding<T extends CouseCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CouseCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws straight away if the source view lacks this id, so the field is never left null after
    // binding.
    target.xRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'xRecyclerContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerContentLayout = null;

    this.target = null;
  }
}
