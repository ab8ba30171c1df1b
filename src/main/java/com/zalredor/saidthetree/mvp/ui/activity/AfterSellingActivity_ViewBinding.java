/*
 * Binds an AfterSellingActivity to its title, its recycler, its confirm button and its right-hand
 * top text, and sends three clicks to the target's onViewClicked through debouncing listeners. The
 * raw clickable views are kept in private fields so unbind can detach the listeners and drop the
 * references. Construction must finish before unbind, and unbind may run only once.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;

public class AfterSellingActivity_ViewBinding<T extends AfterSellingActivity> implements Unbinder {
  protected T target;

  /**
   * Held only to detach the listeners in unbind. Two of these three views are also exposed as
   * target fields.
   */
  private View confirmView;

  private View topTvRightView;

  private View iconLeftView;

  @UiThread
  public AfterSellingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.afterSellingRecycle = Utils.findRequiredViewAsType(source, R.id.after_selling_recycle, "field 'afterSellingRecycle'", XRecyclerView.class);
    // after_selling_tv_confirm is both a field and a click source, so one lookup serves both the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.after_selling_tv_confirm, "field 'afterSellingTvConfirm' and method 'onViewClicked'");
    target.afterSellingTvConfirm = Utils.castView(view, R.id.after_selling_tv_confirm, "field 'afterSellingTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    topTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // top_iv_icon_left has no target field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    iconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.afterSellingRecycle = null;
    target.afterSellingTvConfirm = null;
    target.topTvRight = null;

    // Each listener is cleared before its view reference is dropped, so the views stop holding
    // listeners that capture target.
    confirmView.setOnClickListener(null);
    confirmView = null;
    topTvRightView.setOnClickListener(null);
    topTvRightView = null;
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;

    this.target = null;
  }
}
