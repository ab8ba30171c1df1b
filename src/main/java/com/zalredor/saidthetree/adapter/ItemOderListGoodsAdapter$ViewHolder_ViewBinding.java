/*
 * Binds the logo, name, spec, price, deduction and count views of
 * ItemOderListGoodsAdapter.ViewHolder, and clears them on unbind. The constructor runs when
 * ButterKnife.bind, called in the holder's constructor, finds this class by name. unbind is
 * allowed only once, and a null target marks the cleared state.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

/**
 * Fills the six order-goods views by id. unbind() releases them.
 */
public class ItemOderListGoodsAdapter$ViewHolder_ViewBinding<T extends ItemOderListGoodsAdapter.ViewHolder>
        implements Unbinder {
    /**
     * Holder whose fields are filled. It stays non-null until unbind, which sets it to null as its
     * last step.
     */
    protected T target;

    /**
     * Each required lookup throws with the field description when an id is missing or names
     * another view type. This surfaces a layout mismatch when the holder is created rather than
     * during binding.
     */
    @UiThread
    public ItemOderListGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemOrderGoodsLogoIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_order_goods_logo_iv, "field 'itemOrderGoodsLogoIv'", ImageView.class);
        target.itemOrderGoodsNameTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_order_goods_name_tv, "field 'itemOrderGoodsNameTv'", TextView.class);
        target.itemOrderGoodsDescTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_order_goods_desc_tv, "field 'itemOrderGoodsDescTv'", TextView.class);
        target.itemOrderGoodsPriceTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_order_goods_price_tv, "field 'itemOrderGoodsPriceTv'", TextView.class);
        target.itemOrderGoodsDiscountPriceTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_order_goods_discount_price_tv, "field 'itemOrderGoodsDiscountPriceTv'", TextView.class);
        target.itemOrderGoodsNumTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_order_goods_num_tv, "field 'itemOrderGoodsNumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind lands here, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field releases the row views even if the holder object lives on.
        target.itemOrderGoodsLogoIv = null;
        target.itemOrderGoodsNameTv = null;
        target.itemOrderGoodsDescTv = null;
        target.itemOrderGoodsPriceTv = null;
        target.itemOrderGoodsDiscountPriceTv = null;
        target.itemOrderGoodsNumTv = null;

        this.target = null;
    }
}
