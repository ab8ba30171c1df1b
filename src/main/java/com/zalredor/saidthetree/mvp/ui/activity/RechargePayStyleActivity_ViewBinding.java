/*
 * Binds RechargePayStyleActivity's title view and its two payment checkboxes to the activity's
 * fields. It routes clicks on the back icon, both payment rows and the confirm button into
 * onViewClicked(View), passing the clicked view so the switch there can tell them apart by id.
 * unbind clears all of this and throws if it is called a second time.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class RechargePayStyleActivity_ViewBinding<T extends RechargePayStyleActivity> implements Unbinder {
  protected T target;

  /**
   * Click-only views are held here because the activity has no fields for them, and unbind needs
   * them to remove their listeners.
   */
  private View topIconLeftView;
  private View wechatPayView;
  private View alipayView;
  private View confirmView;

  @UiThread
  public RechargePayStyleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.submitOrderCbWechatPay = Utils.findRequiredViewAsType(source, R.id.submit_order_cb_wechat_pay, "field 'submitOrderCbWechatPay'", CheckBox.class);
    target.submitOrderCbAlipay = Utils.findRequiredViewAsType(source, R.id.submit_order_cb_alipay, "field 'submitOrderCbAlipay'", CheckBox.class);

    View view;
    // The single local view variable is reused for each lookup. Each view is stored in its own
    // field before the next lookup overwrites the variable.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_order_ll_wechat_pay, "method 'onViewClicked'");
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_order_ll_alipay, "method 'onViewClicked'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling this.target at the end makes a second unbind throw
    // instead of touching released views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.submitOrderCbWechatPay = null;
    target.submitOrderCbAlipay = null;

    topIconLeftView.setOnClickListener(null);
    topIconLeftView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
