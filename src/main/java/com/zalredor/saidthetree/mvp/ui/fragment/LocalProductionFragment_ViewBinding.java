/*
 * Binds the fragment's XRecyclerContentLayout field to the view with id xrecycler_layout when
 * constructed, and clears it again on unbind. Unbind works only once: a second call finds target
 * null and throws IllegalStateException.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;

public class LocalProductionFragment_ViewBinding<T extends LocalProductionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LocalProductionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXrecyclerLayout = null;

    this.target = null;
  }
}
