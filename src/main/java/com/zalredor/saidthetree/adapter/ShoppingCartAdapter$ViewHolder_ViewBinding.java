/*
 * Connects a ShoppingCartAdapter.ViewHolder to its four views: the shop checkbox, shop logo, shop
 * name and nested goods list, each found by id under the row view. unbind clears all four and the
 * target. The holder's constructor calls setupGoodsList right after ButterKnife.bind, so
 * itemCartGoodsRecycle must already be set by then.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

public class ShoppingCartAdapter$ViewHolder_ViewBinding<T extends ShoppingCartAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingCartAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemCartShopCb = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_cart_shop_cb, "field 'itemCartShopCb'", CheckBox.class);
    target.itemCartShopLogIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_cart_shop_log_iv, "field 'itemCartShopLogIv'", ImageView.class);
    target.itemCartShopNameTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_cart_shop_name_tv, "field 'itemCartShopNameTv'", TextView.class);
    // The layout must use the RecyclerViewForScrollView class here, not a plain RecyclerView, or
    // this lookup throws.
    target.itemCartGoodsRecycle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_cart_goods_recycle, "field 'itemCartGoodsRecycle'", RecyclerViewForScrollView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemCartShopCb = null;
    target.itemCartShopLogIv = null;
    target.itemCartShopNameTv = null;
    target.itemCartGoodsRecycle = null;

    this.target = null;
  }
}
