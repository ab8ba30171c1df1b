/*
 * Fills the seven view fields of an ItemSubmitGoodsAdapter.ViewHolder from a row view and clears
 * them again. The constructor looks up each view by id in source and assigns it to target. unbind
 * later sets all seven fields and the stored target to null. unbind may run only once per
 * instance: a second call finds target null and throws IllegalStateException.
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

public class ItemSubmitGoodsAdapter$ViewHolder_ViewBinding<T extends ItemSubmitGoodsAdapter.ViewHolder> implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public ItemSubmitGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is missing from source or the view is not of the given class. So the row layout must
        // hold all seven ids with these widget types.
        target.itemSubmitIvGoodsPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_submit_iv_goods_pic, "field 'itemSubmitIvGoodsPic'", ImageView.class);
        target.itemSubmitTvGoodsName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_submit_tv_goods_name, "field 'itemSubmitTvGoodsName'", TextView.class);
        target.itemSubmitTvGoodStyle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_submit_tv_good_style, "field 'itemSubmitTvGoodStyle'", TextView.class);
        target.itemSubmitTvGoodsPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_submit_tv_goods_price, "field 'itemSubmitTvGoodsPrice'", TextView.class);
        target.itemSubmitTvGoodsNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_submit_tv_goods_num, "field 'itemSubmitTvGoodsNum'", TextView.class);
        target.itemSubmitTvDiscountNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_submit_tv_discount_num, "field 'itemSubmitTvDiscountNum'", TextView.class);
        target.itemSubmitCbDiscountable = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_submit_cb_discountable, "field 'itemSubmitCbDiscountable'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemSubmitIvGoodsPic = null;
        target.itemSubmitTvGoodsName = null;
        target.itemSubmitTvGoodStyle = null;
        target.itemSubmitTvGoodsPrice = null;
        target.itemSubmitTvGoodsNum = null;
        target.itemSubmitTvDiscountNum = null;
        target.itemSubmitCbDiscountable = null;

        this.target = null;
    }
}
