/*
 * Populates the view fields of a DetailGoodsAdapter.ViewHolder from an inflated item view and
 * later clears them. ButterKnife.bind, called from the holder's constructor, finds this class by
 * appending _ViewBinding to the holder's binary class name. It then runs the constructor, which
 * looks up ten views by id and stores them straight into the holder's fields. unbind then nulls
 * every field and may run only once per instance.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class DetailGoodsAdapter$ViewHolder_ViewBinding<T extends DetailGoodsAdapter.ViewHolder> implements Unbinder {
	/**
	 * Keeps the bound holder until unbind; it is null afterwards, which is how a repeated unbind
	 * is detected.
	 */
	protected T target;

	@UiThread
	public DetailGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws IllegalStateException if the id is missing from source or the view is
		// not of the given class, and the quoted field name is used in that message. The holder
		// fields must stay non-private and in this package for these direct assignments to
		// compile.
		target.itemOrderGoodsLogoIv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_logo_iv, "field 'itemOrderGoodsLogoIv'", ImageView.class);
		target.itemOrderGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_name_tv, "field 'itemOrderGoodsNameTv'", TextView.class);
		target.itemOrderGoodsDescTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_desc_tv, "field 'itemOrderGoodsDescTv'", TextView.class);
		target.itemOrderGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_price_tv, "field 'itemOrderGoodsPriceTv'", TextView.class);
		target.itemOrderGoodsDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_discount_price_tv, "field 'itemOrderGoodsDiscountPriceTv'", TextView.class);
		target.itemOrderGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_num_tv, "field 'itemOrderGoodsNumTv'", TextView.class);
		target.itemGoodsLl = Utils.findRequiredViewAsType(source, R.id.item_goods_ll, "field 'itemGoodsLl'", LinearLayout.class);
		target.orderShopButtonLeftTv = Utils.findRequiredViewAsType(source, R.id.order_shop_button_left_tv, "field 'orderShopButtonLeftTv'", TextView.class);
		target.orderShopButtonRightTv = Utils.findRequiredViewAsType(source, R.id.order_shop_button_right_tv, "field 'orderShopButtonRightTv'", TextView.class);
		target.itemOrderGoodsStatueTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_statue_tv, "field 'itemOrderGoodsStatueTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.itemOrderGoodsLogoIv = null;
		target.itemOrderGoodsNameTv = null;
		target.itemOrderGoodsDescTv = null;
		target.itemOrderGoodsPriceTv = null;
		target.itemOrderGoodsDiscountPriceTv = null;
		target.itemOrderGoodsNumTv = null;
		target.itemGoodsLl = null;
		target.orderShopButtonLeftTv = null;
		target.orderShopButtonRightTv = null;
		target.itemOrderGoodsStatueTv = null;

		this.target = null;
	}
}
