/*
 * Connects PayStyleActivity's ten annotated view fields and its onViewClicked handler to views
 * found in a source view, and releases them in unbind. Each required lookup fails with an
 * exception if the id is missing from the layout or the view has the wrong type, so the layout and
 * field types must agree. All five clickable views go to the same onViewClicked(View), which tells
 * them apart by id.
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

public class PayStyleActivity_ViewBinding<T extends PayStyleActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view is kept so that unbind can remove each listener set here.
   */
  private View backView;

  private View wechatPayView;

  private View alipayView;

  private View cancelOrderView;

  private View payView;

  @UiThread
  public PayStyleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fields are assigned directly on the target, which works because they are package-private in
    // PayStyleActivity; they hold null until this constructor runs.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.payStyleTvStatue = Utils.findRequiredViewAsType(source, R.id.pay_style_tv_statue, "field 'payStyleTvStatue'", TextView.class);
    target.payStyleTvOrderId = Utils.findRequiredViewAsType(source, R.id.pay_style_tv_order_id, "field 'payStyleTvOrderId'", TextView.class);
    target.payStyleTvCollect = Utils.findRequiredViewAsType(source, R.id.pay_style_tv_collect, "field 'payStyleTvCollect'", TextView.class);
    target.payStyleTvMobile = Utils.findRequiredViewAsType(source, R.id.pay_style_tv_mobile, "field 'payStyleTvMobile'", TextView.class);
    target.payStyleTvAddress = Utils.findRequiredViewAsType(source, R.id.pay_style_tv_address, "field 'payStyleTvAddress'", TextView.class);
    target.submitOrderCbWechatPay = Utils.findRequiredViewAsType(source, R.id.submit_order_cb_wechat_pay, "field 'submitOrderCbWechatPay'", CheckBox.class);
    target.submitOrderCbAlipay = Utils.findRequiredViewAsType(source, R.id.submit_order_cb_alipay, "field 'submitOrderCbAlipay'", CheckBox.class);
    target.payStyleTvMoney = Utils.findRequiredViewAsType(source, R.id.pay_style_tv_money, "field 'payStyleTvMoney'", TextView.class);
    target.payStyleTvBuyDesc = Utils.findRequiredViewAsType(source, R.id.pay_style_tv_buy_desc, "field 'payStyleTvBuyDesc'", TextView.class);
    // The description string names the field or method in the exception message if the lookup
    // fails.
    backView = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    // Each listener is a DebouncingOnClickListener, which drops a click that follows another too
    // quickly, and it passes the clicked view on so the activity's switch can read its id.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    wechatPayView = Utils.findRequiredView(source, R.id.submit_order_ll_wechat_pay, "method 'onViewClicked'");
    wechatPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    alipayView = Utils.findRequiredView(source, R.id.submit_order_ll_alipay, "method 'onViewClicked'");
    alipayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    cancelOrderView = Utils.findRequiredView(source, R.id.pay_style_tv_cancel_order, "method 'onViewClicked'");
    cancelOrderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    payView = Utils.findRequiredView(source, R.id.pay_style_tv_pay, "method 'onViewClicked'");
    payView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTvTitleMiddle = null;
    target.payStyleTvStatue = null;
    target.payStyleTvOrderId = null;
    target.payStyleTvCollect = null;
    target.payStyleTvMobile = null;
    target.payStyleTvAddress = null;
    target.submitOrderCbWechatPay = null;
    target.submitOrderCbAlipay = null;
    target.payStyleTvMoney = null;
    target.payStyleTvBuyDesc = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable from its view.
    backView.setOnClickListener(null);
    backView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
