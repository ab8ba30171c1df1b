/*
 * Assigns InteractionMessageFragment's single bound field from the view with the matching id in
 * source, and unbind() clears it again.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;

public class InteractionMessageFragment_ViewBinding<T extends InteractionMessageFragment> implements Unbinder {
  /**
   * Non-null until unbind; unbind treats null here as already cleared.
   */
  protected T target;

  @UiThread
  public InteractionMessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutAppXRecyclerContent = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'layoutAppXRecyclerContent'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutAppXRecyclerContent = null;

    this.target = null;
  }
}
