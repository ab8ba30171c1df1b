/*
 * ButterKnife-style binder for SubmitOrderActivity. The constructor looks up each required view by
 * id and stores it in the activity's matching field, then sends the five clickable views to the
 * activity's onViewClicked through debouncing listeners. unbind reverses all of this: it clears
 * the fields and listeners and refuses a second call. The constructor must run after the
 * activity's content view exists, since every lookup is required.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

public class SubmitOrderActivity_ViewBinding<T extends SubmitOrderActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. It is set to null at the end, which marks the
   * binding as released.
   */
  protected T target;

  /**
   * The clickable views are held here, not only in the activity, so that unbind can remove their
   * click listeners.
   */
  private View topIconLeftView;
  private View addressView;
  private View wechatPayView;
  private View alipayView;
  private View payView;

  @UiThread
  public SubmitOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name only feeds that error message.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.submitOrderTvAddressDefault = Utils.findRequiredViewAsType(source, R.id.submit_order_tv_address_default, "field 'submitOrderTvAddressDefault'", TextView.class);
    target.submitOrderTvAddressee = Utils.findRequiredViewAsType(source, R.id.submit_order_tv_addressee, "field 'submitOrderTvAddressee'", TextView.class);
    target.submitOrderTvAddressPhone = Utils.findRequiredViewAsType(source, R.id.submit_order_tv_address_phone, "field 'submitOrderTvAddressPhone'", TextView.class);
    target.submitOrderTvAddress = Utils.findRequiredViewAsType(source, R.id.submit_order_tv_address, "field 'submitOrderTvAddress'", TextView.class);
    target.addressTvNoData = Utils.findRequiredViewAsType(source, R.id.address_tv_no_data, "field 'addressTvNoData'", TextView.class);
    target.addressLlData = Utils.findRequiredViewAsType(source, R.id.address_ll_data, "field 'addressLlData'", LinearLayout.class);
    target.submitOrderCbWechatPay = Utils.findRequiredViewAsType(source, R.id.submit_order_cb_wechat_pay, "field 'submitOrderCbWechatPay'", CheckBox.class);
    target.submitOrderCbAlipay = Utils.findRequiredViewAsType(source, R.id.submit_order_cb_alipay, "field 'submitOrderCbAlipay'", CheckBox.class);
    target.submitOrderRecyclerGoods = Utils.findRequiredViewAsType(source, R.id.submit_order_recycler_goods, "field 'submitOrderRecyclerGoods'", RecyclerViewForScrollView.class);
    target.submitOrderTvAmount = Utils.findRequiredViewAsType(source, R.id.submit_order_tv_amount, "field 'submitOrderTvAmount'", TextView.class);
    target.submitOrderTvFreight = Utils.findRequiredViewAsType(source, R.id.submit_order_tv_freight, "field 'submitOrderTvFreight'", TextView.class);
    target.submitOrderTvDiscount = Utils.findRequiredViewAsType(source, R.id.submit_order_tv_discount, "field 'submitOrderTvDiscount'", TextView.class);
    target.submitOrderTvTotalRight = Utils.findRequiredViewAsType(source, R.id.submit_order_tv_total_right, "field 'submitOrderTvTotalRight'", TextView.class);
    target.submitOrderTvTotalLeft = Utils.findRequiredViewAsType(source, R.id.submit_order_tv_total_left, "field 'submitOrderTvTotalLeft'", TextView.class);
    // Click-only views are looked up without a type check, because they only need a click
    // listener.
    topIconLeftView = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on pay or back reaches
    // onViewClicked only once. All five views share the same handler, which switches on the view
    // id.
    topIconLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    addressView = Utils.findRequiredView(source, R.id.submit_order_ll_address, "method 'onViewClicked'");
    addressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    wechatPayView = Utils.findRequiredView(source, R.id.submit_order_ll_wechat_pay, "method 'onViewClicked'");
    wechatPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    alipayView = Utils.findRequiredView(source, R.id.submit_order_ll_alipay, "method 'onViewClicked'");
    alipayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    payView = Utils.findRequiredView(source, R.id.submit_order_tv_pay, "method 'onViewClicked'");
    payView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binder can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.submitOrderTvAddressDefault = null;
    target.submitOrderTvAddressee = null;
    target.submitOrderTvAddressPhone = null;
    target.submitOrderTvAddress = null;
    target.addressTvNoData = null;
    target.addressLlData = null;
    target.submitOrderCbWechatPay = null;
    target.submitOrderCbAlipay = null;
    target.submitOrderRecyclerGoods = null;
    target.submitOrderTvAmount = null;
    target.submitOrderTvFreight = null;
    target.submitOrderTvDiscount = null;
    target.submitOrderTvTotalRight = null;
    target.submitOrderTvTotalLeft = null;

    // Listeners are removed before the references are dropped, so a view that outlives the binding
    // can no longer call into the activity.
    topIconLeftView.setOnClickListener(null);
    topIconLeftView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
