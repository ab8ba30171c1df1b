/*
 * Binds OrderDetailActivity's view fields and its click handling to a root view. The constructor
 * looks up each view by id and assigns it to the matching field on target. For five clickable
 * views it also installs a DebouncingOnClickListener that forwards the click to
 * target.onViewClicked. Those five views are also kept in fields here so that unbind can detach
 * their listeners. unbind nulls every field on target and then clears target itself, so calling it
 * a second time throws IllegalStateException.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * These five view fields are kept only so that unbind can remove their click listeners.
   */
  private View leftButtonView;

  private View rightButtonView;

  private View logisticsView;

  private View backView;

  private View copyView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view has the wrong type. The
    // quoted text names the field in the error message.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.orderDetailTvStatue = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_statue, "field 'orderDetailTvStatue'", TextView.class);
    target.orderDetailTvOrderId = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_order_id, "field 'orderDetailTvOrderId'", TextView.class);
    target.orderDetailTvOrderCreateDate = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_order_create_date, "field 'orderDetailTvOrderCreateDate'", TextView.class);
    target.orderDetailTvLogisticsStatue = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_logistics_statue, "field 'orderDetailTvLogisticsStatue'", TextView.class);
    target.orderDetailTvLogisticsDate = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_logistics_date, "field 'orderDetailTvLogisticsDate'", TextView.class);
    target.orderDetailTvAddressName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_address_name, "field 'orderDetailTvAddressName'", TextView.class);
    target.orderDetailTvAddressDesc = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_address_desc, "field 'orderDetailTvAddressDesc'", TextView.class);
    target.orderDetailIvShopLogo = Utils.findRequiredViewAsType(source, R.id.order_detail_iv_shop_logo, "field 'orderDetailIvShopLogo'", ImageView.class);
    target.orderDetailTvShopName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_shop_name, "field 'orderDetailTvShopName'", TextView.class);
    target.orderDetailRecycleGoods = Utils.findRequiredViewAsType(source, R.id.order_detail_recycle_goods, "field 'orderDetailRecycleGoods'", XRecyclerView.class);
    target.orderDetailTvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_goods_money, "field 'orderDetailTvGoodsMoney'", TextView.class);
    target.orderDetailTvCoin = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_coin, "field 'orderDetailTvCoin'", TextView.class);
    target.orderDetailTvFright = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_fright, "field 'orderDetailTvFright'", TextView.class);
    target.orderDetailTvMoneyCount = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_money_count, "field 'orderDetailTvMoneyCount'", TextView.class);
    // This view is both a field and a click source. It is looked up once, cast into the field, and
    // kept as leftButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.order_shop_button_left_tv, "field 'orderShopButtonLeftTv' and method 'onViewClicked'");
    target.orderShopButtonLeftTv = Utils.castView(view, R.id.order_shop_button_left_tv, "field 'orderShopButtonLeftTv'", TextView.class);
    leftButtonView = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The right action button is bound the same way. Its caption decides what onViewClicked does.
    view = Utils.findRequiredView(source, R.id.order_shop_button_right_tv, "field 'orderShopButtonRightTv' and method 'onViewClicked'");
    target.orderShopButtonRightTv = Utils.castView(view, R.id.order_shop_button_right_tv, "field 'orderShopButtonRightTv'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The logistics row is stored as a RelativeLayout because applyStatus toggles its visibility.
    view = Utils.findRequiredView(source, R.id.order_detail_rl_logistics, "field 'orderDetailRlLogistics' and method 'onViewClicked'");
    target.orderDetailRlLogistics = Utils.castView(view, R.id.order_detail_rl_logistics, "field 'orderDetailRlLogistics'", RelativeLayout.class);
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back icon and the copy button get no field on target; they only forward clicks.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_tv_button_copy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to the views.
    target.topTvTitleMiddle = null;
    target.orderDetailTvStatue = null;
    target.orderDetailTvOrderId = null;
    target.orderDetailTvOrderCreateDate = null;
    target.orderDetailTvLogisticsStatue = null;
    target.orderDetailTvLogisticsDate = null;
    target.orderDetailTvAddressName = null;
    target.orderDetailTvAddressDesc = null;
    target.orderDetailIvShopLogo = null;
    target.orderDetailTvShopName = null;
    target.orderDetailRecycleGoods = null;
    target.orderDetailTvGoodsMoney = null;
    target.orderDetailTvCoin = null;
    target.orderDetailTvFright = null;
    target.orderDetailTvMoneyCount = null;
    target.orderShopButtonLeftTv = null;
    target.orderShopButtonRightTv = null;
    target.orderDetailRlLogistics = null;

    // Each listener is detached before its reference is dropped, so no view keeps a listener that
    // points at target.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;

    // Cleared last, so that the guard at the top rejects any later call.
    this.target = null;
  }
}
