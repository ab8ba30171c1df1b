/*
 * Connects CurriculumRefundDetailActivity's view fields and back-icon click to views found under a
 * source view, and undoes this in unbind. The constructor assigns each field with
 * Utils.findRequiredViewAsType, which throws when an id is absent or has another view type. It
 * wraps the back icon's click in a DebouncingOnClickListener that calls onViewClicked. unbind
 * nulls the same fields, detaches the click listener and clears target, so a second call throws.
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

public class CurriculumRefundDetailActivity_ViewBinding<T extends CurriculumRefundDetailActivity> implements Unbinder {
    /**
     * The bound activity; it is set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Held so unbind can remove the listener set here, because the activity has no field for this
     * view.
     */
    private View leftIconView;

    @UiThread
    public CurriculumRefundDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the exception message when the view is missing
        // or of the wrong type.
        target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        target.refundDetailTvStatue = Utils.findRequiredViewAsType(source, R.id.refund_detail_tv_statue, "field 'refundDetailTvStatue'", TextView.class);
        target.refundDetailTvOrderCreateDate = Utils.findRequiredViewAsType(source, R.id.refund_detail_tv_order_create_date, "field 'refundDetailTvOrderCreateDate'", TextView.class);
        target.refundDetailTvCoin = Utils.findRequiredViewAsType(source, R.id.refund_detail_tv_coin, "field 'refundDetailTvCoin'", TextView.class);
        target.refundDetailGoodsLogo = Utils.findRequiredViewAsType(source, R.id.refund_detail_goods_logo, "field 'refundDetailGoodsLogo'", ImageView.class);
        target.refundDetailGoodName = Utils.findRequiredViewAsType(source, R.id.refund_detail_good_name, "field 'refundDetailGoodName'", TextView.class);
        target.refundDetailGoodPrice = Utils.findRequiredViewAsType(source, R.id.refund_detail_good_price, "field 'refundDetailGoodPrice'", TextView.class);
        target.refundDetailGoodSpace = Utils.findRequiredViewAsType(source, R.id.refund_detail_good_space, "field 'refundDetailGoodSpace'", TextView.class);
        target.refundDetailGoodNum = Utils.findRequiredViewAsType(source, R.id.refund_detail_good_num, "field 'refundDetailGoodNum'", TextView.class);
        target.refundDetailTvReason = Utils.findRequiredViewAsType(source, R.id.refund_detail_tv_reason, "field 'refundDetailTvReason'", TextView.class);
        target.refundDetailTvRefundCoin = Utils.findRequiredViewAsType(source, R.id.refund_detail_tv_refund_coin, "field 'refundDetailTvRefundCoin'", TextView.class);
        target.refundDetailTvRefundDate = Utils.findRequiredViewAsType(source, R.id.refund_detail_tv_refund_date, "field 'refundDetailTvRefundDate'", TextView.class);
        target.refundDetailRefundNumber = Utils.findRequiredViewAsType(source, R.id.refund_detail_refund_number, "field 'refundDetailRefundNumber'", TextView.class);
        // A plain findRequiredView is enough here, since only setOnClickListener from View is
        // needed.
        view = Utils.findRequiredView(source,R.id.top_iv_icon_left, "method 'onViewClicked'");
        leftIconView = view;
        // The debouncing listener ignores repeat taps that arrive before the first one has been
        // handled, so quick double taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise hit the null leftIconView below.
        if (target== null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields stops the activity from holding views after unbinding.
        target.topTvTitleMiddle=null;
        target.refundDetailTvStatue=null;
        target.refundDetailTvOrderCreateDate=null;
        target.refundDetailTvCoin=null;
        target.refundDetailGoodsLogo=null;
        target.refundDetailGoodName=null;
        target.refundDetailGoodPrice=null;
        target.refundDetailGoodSpace=null;
        target.refundDetailGoodNum=null;
        target.refundDetailTvReason=null;
        target.refundDetailTvRefundCoin=null;
        target.refundDetailTvRefundDate=null;
        target.refundDetailRefundNumber=null;

        // Removing the listener drops the anonymous class's reference to target, so the view no
        // longer keeps the activity reachable.
        leftIconView.setOnClickListener(null);
        leftIconView=null;

        this.target= null;
    }
}
