/*
 * Binds the nine cart-row views of ItemCartGoodsAdapter.ViewHolder to its fields, and clears them
 * again later. The constructor runs once per holder, when ButterKnife.bind in the holder's
 * constructor creates this class. unbind may run only once after that, because target serves as
 * the bound/unbound flag.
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

/**
 * Fills each ViewHolder field from the row view by id. unbind() releases them again.
 */
public class ItemCartGoodsAdapter$ViewHolder_ViewBinding<T extends ItemCartGoodsAdapter.ViewHolder> implements
        Unbinder {
    /**
     * Holder being filled. It is set in the constructor and nulled at the end of unbind, so a
     * non-null value means the bindings are live.
     */
    protected T target;

    /**
     * Each lookup passes a field description, so a missing id or a view of another type fails here
     * with that text in the exception. Without this, a null field would only fail later in
     * onBindViewHolder. The ids must stay in step with the BindView annotations on the holder.
     */
    @UiThread
    public ItemCartGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemCartGoodsCb = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_cart_goods_cb, "field 'itemCartGoodsCb'",
                CheckBox.class);
        target.itemCartGoodsOosTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_cart_goods_oos_tv, "field 'itemCartGoodsOosTv'",
                TextView.class);
        target.itemCartGoodsLogoIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_cart_goods_logo_iv, "field 'itemCartGoodsLogoIv'",
                ImageView.class);
        target.itemCartGoodsNameTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_cart_goods_name_tv, "field 'itemCartGoodsNameTv'",
                TextView.class);
        target.itemCartGoodsDescTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_cart_goods_desc_tv, "field 'itemCartGoodsDescTv'",
                TextView.class);
        target.itemCartGoodsPriceTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_cart_goods_price_tv, "field 'itemCartGoodsPriceTv'",
                TextView.class);
        target.itemCartGoodsNumCut = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_cart_goods_num_cut, "field 'itemCartGoodsNumCut'",
                ImageView.class);
        target.itemCartGoodsNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_cart_goods_num, "field 'itemCartGoodsNum'",
                TextView.class);
        target.itemCartGoodsNumCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_cart_goods_num_count, "field 'itemCartGoodsNumCount'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the null check and the field clearing work on one reference,
        // while this.target is reset last.
        T target = this.target;
        // A second unbind call lands here, because the last step below nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping every view reference lets the row views be collected even if the holder object
        // outlives them.
        target.itemCartGoodsCb = null;
        target.itemCartGoodsOosTv = null;
        target.itemCartGoodsLogoIv = null;
        target.itemCartGoodsNameTv = null;
        target.itemCartGoodsDescTv = null;
        target.itemCartGoodsPriceTv = null;
        target.itemCartGoodsNumCut = null;
        target.itemCartGoodsNum = null;
        target.itemCartGoodsNumCount = null;

        this.target = null;
    }
}
