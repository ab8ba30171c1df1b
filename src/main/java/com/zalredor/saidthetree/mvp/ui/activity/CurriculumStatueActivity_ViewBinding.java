/*
 * Binds CurriculumStatueActivity's title, revoke button and recycler fields to views under a
 * source view. Clicks from the revoke button, back icon and confirm button all go to the one
 * onViewClicked(View), which switches on the clicked view's id. unbind nulls the fields, detaches
 * all three listeners and clears target, so calling it again throws.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;

public class CurriculumStatueActivity_ViewBinding<T extends CurriculumStatueActivity> implements Unbinder {
    protected T target;

    /**
     * Each clickable view is kept here so unbind can remove its listener; only the revoke button
     * also has a field in the activity.
     */
    private View topTvRightView;
    private View leftIconView;
    private View confirmView;

    @UiThread
    public CurriculumStatueActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        // top_tv_right is both a field and a click source, so it is looked up once as a plain View
        // and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
        target.topTvRight = Utils.castView(view,R.id.top_tv_right,"field 'topTvRight'", TextView.class);
        topTvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view on lets onViewClicked tell the three sources apart by
                // id.
                target.onViewClicked(p0);
            }
        });

        target.afterSellingRecycle = Utils.findRequiredViewAsType(source, R.id.after_selling_recycle, "field 'afterSellingRecycle'", XRecyclerView.class);

        view = Utils.findRequiredView(source,R.id.top_iv_icon_left, "method 'onViewClicked'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The confirm view has no activity field, so it is found as a plain View only for its
        // click handler.
        view = Utils.findRequiredView(source,R.id.after_selling_tv_confirm, "method 'onViewClicked'");
        confirmView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of failing on the nulled view references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topTvTitleMiddle = null;
        target.topTvRight = null;
        target.afterSellingRecycle = null;

        // Clearing each listener drops its reference to target, so the views no longer keep the
        // activity reachable.
        topTvRightView.setOnClickListener(null);
        topTvRightView = null;

        leftIconView.setOnClickListener(null);
        leftIconView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
