/*
 * Connects the recharge screen's layout to RechargeCenterActivity: five views are written into its
 * fields, and three views (confirm, the right title text and the left icon) get debouncing
 * listeners that call onViewClicked(View). unbind nulls those fields, detaches the listeners and
 * clears the target, and it may run only once.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;

public class RechargeCenterActivity_ViewBinding<T extends RechargeCenterActivity> implements Unbinder {
    protected T target;
    private View viewRechargeConfirm;
    private View viewTopTvRight;
    private View viewTopIvIconLeft;

    /**
     * Must run on the UI thread. Each lookup is required, so a missing id or a view of another
     * class throws, with the quoted description naming the field or method.
     */
    @UiThread
    public RechargeCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        target.rechargeEtMoney = Utils.findRequiredViewAsType(source, R.id.recharge_et_money, "field 'rechargeEtMoney'", EditText.class);
        target.rechargeRecycleSetMeal = Utils.findRequiredViewAsType(source, R.id.recharge_recycle_set_meal, "field 'rechargeRecycleSetMeal'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.recharge_confirm, "field 'rechargeConfirm' and method 'onViewClicked'");
        target.rechargeConfirm = Utils.castView(view, R.id.recharge_confirm, "field 'rechargeConfirm'", TextView.class);
        viewRechargeConfirm = view;
        // The listener captures target, which is why unbind later removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
        target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
        viewTopTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The left icon needs only a click handler, so it has no activity field and
        // viewTopIvIconLeft is the binding's sole reference to it.
        view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
        viewTopIvIconLeft = view;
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
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topTvTitleMiddle = null;
        target.rechargeEtMoney = null;
        target.rechargeRecycleSetMeal = null;
        target.rechargeConfirm = null;
        target.topTvRight = null;

        // Removing the listeners drops their captured reference to the activity before the stored
        // views are forgotten.
        viewRechargeConfirm.setOnClickListener(null);
        viewRechargeConfirm = null;
        viewTopTvRight.setOnClickListener(null);
        viewTopTvRight = null;
        viewTopIvIconLeft.setOnClickListener(null);
        viewTopIvIconLeft = null;

        this.target = null;
    }
}
