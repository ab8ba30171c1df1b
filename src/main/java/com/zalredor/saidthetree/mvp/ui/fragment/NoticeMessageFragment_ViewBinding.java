/*
 * Binds the fragment's XRecyclerContentLayout field to the view with id
 * layout_app_x_recycler_content when constructed, and clears it on unbind. A second unbind finds
 * target already null and throws IllegalStateException, so each binding is released only once.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;

public class NoticeMessageFragment_ViewBinding<T extends NoticeMessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeMessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutAppXRecyclerContent = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'layoutAppXRecyclerContent'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutAppXRecyclerContent = null;

    this.target = null;
  }
}
