package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.zalredor.saidthetree.R;

/**
 * Binds the ten views and the five click targets, all routed to onViewClicked(View).
 */
public class PayStyleActivity_ViewBinding<T extends PayStyleActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View wechatPayView;

  private View alipayView;

  private View cancelOrderView;

  private View payView;

  @UiThread
  public PayStyleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topTvTitleMiddle = b_2.a(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.payStyleTvStatue = b_2.a(source, R.id.pay_style_tv_statue, "field 'payStyleTvStatue'", TextView.class);
    target.payStyleTvOrderId = b_2.a(source, R.id.pay_style_tv_order_id, "field 'payStyleTvOrderId'", TextView.class);
    target.payStyleTvCollect = b_2.a(source, R.id.pay_style_tv_collect, "field 'payStyleTvCollect'", TextView.class);
    target.payStyleTvMobile = b_2.a(source, R.id.pay_style_tv_mobile, "field 'payStyleTvMobile'", TextView.class);
    target.payStyleTvAddress = b_2.a(source, R.id.pay_style_tv_address, "field 'payStyleTvAddress'", TextView.class);
    target.submitOrderCbWechatPay = b_2.a(source, R.id.submit_order_cb_wechat_pay, "field 'submitOrderCbWechatPay'", CheckBox.class);
    target.submitOrderCbAlipay = b_2.a(source, R.id.submit_order_cb_alipay, "field 'submitOrderCbAlipay'", CheckBox.class);
    target.payStyleTvMoney = b_2.a(source, R.id.pay_style_tv_money, "field 'payStyleTvMoney'", TextView.class);
    target.payStyleTvBuyDesc = b_2.a(source, R.id.pay_style_tv_buy_desc, "field 'payStyleTvBuyDesc'", TextView.class);
    // Each clickable view is kept in its own field so a() can detach its listener.
    backView = b_2.a(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    // Passes the clicked view on, because onViewClicked switches on its id.
    backView.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    wechatPayView = b_2.a(source, R.id.submit_order_ll_wechat_pay, "method 'onViewClicked'");
    wechatPayView.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    alipayView = b_2.a(source, R.id.submit_order_ll_alipay, "method 'onViewClicked'");
    alipayView.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    cancelOrderView = b_2.a(source, R.id.pay_style_tv_cancel_order, "method 'onViewClicked'");
    cancelOrderView.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    payView = b_2.a(source, R.id.pay_style_tv_pay, "method 'onViewClicked'");
    payView.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    T target = this.target;
    // A second unbind throws; bindings can be cleared only once.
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

    // Every listener captures target, so all five are detached before the view fields are nulled.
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
