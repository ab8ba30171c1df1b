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
 * Fills each ViewHolder field from the row view by id. a() releases them again.
 */
public class ItemCartGoodsAdapter$ViewHolder_ViewBinding<T extends ItemCartGoodsAdapter.ViewHolder> implements
        Unbinder {
    protected T target;

    @UiThread
    public ItemCartGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Ids must match the @BindView annotations on ItemCartGoodsAdapter.ViewHolder. Add or
        // remove a field in both places together.
        target.itemCartGoodsCb = butterknife.a.b_2.a(source, R.id.item_cart_goods_cb, "field 'itemCartGoodsCb'",
                CheckBox.class);
        target.itemCartGoodsOosTv = butterknife.a.b_2.a(source, R.id.item_cart_goods_oos_tv, "field 'itemCartGoodsOosTv'",
                TextView.class);
        target.itemCartGoodsLogoIv = butterknife.a.b_2.a(source, R.id.item_cart_goods_logo_iv, "field 'itemCartGoodsLogoIv'",
                ImageView.class);
        target.itemCartGoodsNameTv = butterknife.a.b_2.a(source, R.id.item_cart_goods_name_tv, "field 'itemCartGoodsNameTv'",
                TextView.class);
        target.itemCartGoodsDescTv = butterknife.a.b_2.a(source, R.id.item_cart_goods_desc_tv, "field 'itemCartGoodsDescTv'",
                TextView.class);
        target.itemCartGoodsPriceTv = butterknife.a.b_2.a(source, R.id.item_cart_goods_price_tv, "field 'itemCartGoodsPriceTv'",
                TextView.class);
        target.itemCartGoodsNumCut = butterknife.a.b_2.a(source, R.id.item_cart_goods_num_cut, "field 'itemCartGoodsNumCut'",
                ImageView.class);
        target.itemCartGoodsNum = butterknife.a.b_2.a(source, R.id.item_cart_goods_num, "field 'itemCartGoodsNum'",
                TextView.class);
        target.itemCartGoodsNumCount = butterknife.a.b_2.a(source, R.id.item_cart_goods_num_count, "field 'itemCartGoodsNumCount'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void a() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemCartGoodsCb = null;
        target.itemCartGoodsOosTv = null;
        target.itemCartGoodsLogoIv = null;
        target.itemCartGoodsNameTv = null;
        target.itemCartGoodsDescTv = null;
        target.itemCartGoodsPriceTv = null;
        target.itemCartGoodsNumCut = null;
        target.itemCartGoodsNum = null;
        target.itemCartGoodsNumCount = null;

        // Cleared last so the null check above catches a repeated call.
        this.target = null;
    }
}
