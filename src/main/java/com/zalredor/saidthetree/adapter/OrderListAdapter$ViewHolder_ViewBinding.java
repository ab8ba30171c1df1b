/*
 * Binds the nine view fields of OrderListAdapter.ViewHolder to their ids in the order item layout,
 * and sets all of them back to null on unbind. The fields are the shop logo, shop name, order
 * state, nested goods list, item count, total, freight, and the left and right action buttons.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

public class OrderListAdapter$ViewHolder_ViewBinding<T extends OrderListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or wrongly typed view stops binding with
    // an exception that names that field.
    target.orderShopLogoIv = Utils.findRequiredViewAsType(source, R.id.order_shop_logo_iv, "field 'orderShopLogoIv'", ImageView.class);
    target.orderShopNameTv = Utils.findRequiredViewAsType(source, R.id.order_shop_name_tv, "field 'orderShopNameTv'", TextView.class);
    target.orderShopStatue = Utils.findRequiredViewAsType(source, R.id.order_shop_statue, "field 'orderShopStatue'", TextView.class);
    // The goods list is looked up as RecyclerViewForScrollView. The layout must declare that
    // widget type for this id, and a plain RecyclerView would make the lookup fail.
    target.orderListGoodsRecycle = Utils.findRequiredViewAsType(source, R.id.order_list_goods_recycle, "field 'orderListGoodsRecycle'", RecyclerViewForScrollView.class);
    target.orderShopGoodNumTv = Utils.findRequiredViewAsType(source, R.id.order_shop_good_num_tv, "field 'orderShopGoodNumTv'", TextView.class);
    target.orderShopMoneySumTv = Utils.findRequiredViewAsType(source, R.id.order_shop_money_sum_tv, "field 'orderShopMoneySumTv'", TextView.class);
    target.orderShopFreightTv = Utils.findRequiredViewAsType(source, R.id.order_shop_freight_tv, "field 'orderShopFreightTv'", TextView.class);
    target.orderShopButtonLeftTv = Utils.findRequiredViewAsType(source, R.id.order_shop_button_left_tv, "field 'orderShopButtonLeftTv'", TextView.class);
    target.orderShopButtonRightTv = Utils.findRequiredViewAsType(source, R.id.order_shop_button_right_tv, "field 'orderShopButtonRightTv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The null check makes a repeated unbind throw instead of passing silently, since a successful
    // unbind leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderShopLogoIv = null;
    target.orderShopNameTv = null;
    target.orderShopStatue = null;
    target.orderListGoodsRecycle = null;
    target.orderShopGoodNumTv = null;
    target.orderShopMoneySumTv = null;
    target.orderShopFreightTv = null;
    target.orderShopButtonLeftTv = null;
    target.orderShopButtonRightTv = null;

    // Clearing target means the binder keeps no reference to the holder after unbinding.
    this.target = null;
  }
}
