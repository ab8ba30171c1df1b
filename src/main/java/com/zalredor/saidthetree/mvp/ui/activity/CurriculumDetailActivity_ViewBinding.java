/*
 * Binds every annotated view field of CurriculumDetailActivity to its view in the inflated layout,
 * and routes clicks on four views to the activity's onViewClicked. The constructor looks each id
 * up in source, casts the view to the field's type and stores it on target. The four clickable
 * views are also kept in private fields so that unbind can detach their listeners. unbind reverses
 * all of this once: it nulls the activity's fields, removes the listeners and drops target, and a
 * second call throws.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

/**
 * T may be the activity class or any subclass of it, and the bound fields are written straight
 * onto that instance.
 */
public class CurriculumDetailActivity_ViewBinding<T extends CurriculumDetailActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null value here is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * These references are kept only so that unbind can remove the click listener from each
     * clickable view.
     */
    private View backView;
    private View leftButtonView;
    private View rightButtonView;
    private View copyButtonView;

    /**
     * Runs on the main thread. Each required lookup throws if its id is missing or the view has
     * the wrong type, and the description string names the field or method involved. A layout that
     * drops one of these ids therefore fails at bind time rather than later.
     */
    @UiThread
    public CurriculumDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        target.orderDetailTvStatue = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_statue, "field 'orderDetailTvStatue'", TextView.class);
        target.orderDetailTvOrderId = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_order_id, "field 'orderDetailTvOrderId'", TextView.class);
        target.orderDetailTvOrderCreateDate = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_order_create_date, "field 'orderDetailTvOrderCreateDate'", TextView.class);
        target.orderDetailIvShopLogo = Utils.findRequiredViewAsType(source, R.id.order_detail_iv_shop_logo, "field 'orderDetailIvShopLogo'", ImageView.class);
        target.orderDetailTvShopName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_shop_name, "field 'orderDetailTvShopName'", TextView.class);
        target.itemOrderGoodsLogoIv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_logo_iv, "field 'itemOrderGoodsLogoIv'", ImageView.class);
        target.itemOrderGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_name_tv, "field 'itemOrderGoodsNameTv'", TextView.class);
        target.itemOrderGoodsDescTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_desc_tv, "field 'itemOrderGoodsDescTv'", TextView.class);
        target.itemOrderGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_price_tv, "field 'itemOrderGoodsPriceTv'", TextView.class);
        target.itemOrderGoodsDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_discount_price_tv, "field 'itemOrderGoodsDiscountPriceTv'", TextView.class);
        target.itemOrderGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_num_tv, "field 'itemOrderGoodsNumTv'", TextView.class);
        target.itemOrderGoodsStatueTv = Utils.findRequiredViewAsType(source, R.id.item_order_goods_statue_tv, "field 'itemOrderGoodsStatueTv'", TextView.class);
        // The left button is both a field and a click source, so it is looked up once, cast into
        // the field, kept for unbind and then given its listener.
        view = Utils.findRequiredView(source, R.id.order_shop_button_left_tv, "field 'orderShopButtonLeftTv' and method 'onViewClicked'");
        target.orderShopButtonLeftTv = Utils.castView(view, R.id.order_shop_button_left_tv, "field 'orderShopButtonLeftTv'", TextView.class);
        leftButtonView = view;
        // The debouncing listener ignores clicks that follow too quickly, so a rapid double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern as the left button: one lookup serves the field, the unbind reference and
        // the listener.
        view = Utils.findRequiredView(source, R.id.order_shop_button_right_tv, "field 'orderShopButtonRightTv' and method 'onViewClicked'");
        target.orderShopButtonRightTv = Utils.castView(view, R.id.order_shop_button_right_tv, "field 'orderShopButtonRightTv'", TextView.class);
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.orderDetailTvName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_name, "field 'orderDetailTvName'", TextView.class);
        target.orderDetailTvPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_phone, "field 'orderDetailTvPhone'", TextView.class);
        target.orderDetailTvEnd = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_end, "field 'orderDetailTvEnd'", TextView.class);
        // The back and copy views are click sources only, so no field is assigned; the view is
        // kept just for unbind.
        view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_detail_tv_button_copy, "method 'onViewClicked'");
        copyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Because of CallSuper, a subclass that overrides this must call it. Fields are nulled first,
     * then listeners are detached, and target is cleared last.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topTvTitleMiddle = null;
        target.orderDetailTvStatue = null;
        target.orderDetailTvOrderId = null;
        target.orderDetailTvOrderCreateDate = null;
        target.orderDetailIvShopLogo = null;
        target.orderDetailTvShopName = null;
        target.itemOrderGoodsLogoIv = null;
        target.itemOrderGoodsNameTv = null;
        target.itemOrderGoodsDescTv = null;
        target.itemOrderGoodsPriceTv = null;
        target.itemOrderGoodsDiscountPriceTv = null;
        target.itemOrderGoodsNumTv = null;
        target.itemOrderGoodsStatueTv = null;
        target.orderShopButtonLeftTv = null;
        target.orderShopButtonRightTv = null;
        target.orderDetailTvName = null;
        target.orderDetailTvPhone = null;
        target.orderDetailTvEnd = null;

        // The listeners capture the activity through the constructor's final parameter, so
        // detaching them is what stops clicks from reaching it after unbinding.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
        backView.setOnClickListener(null);
        backView = null;
        copyButtonView.setOnClickListener(null);
        copyButtonView = null;

        // Clearing target last marks this binder as used, which the null check at the top relies
        // on.
        this.target = null;
    }
}
