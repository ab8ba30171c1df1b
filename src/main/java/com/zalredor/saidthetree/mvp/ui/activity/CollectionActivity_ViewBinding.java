/*
 * ButterKnife binding for CollectionActivity: the constructor fills the activity's three bound
 * view fields and wires the back icon to onViewClicked, and unbind reverses all of it. It can be
 * unbound only once; a second unbind throws because target has already been cleared.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.NoScrollViewPager;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {

    protected T target;
    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View leftIconView;

    @UiThread
    public CollectionActivity_ViewBinding(T target, View view) {
        this.target = target;

        // Each required lookup fails with the quoted field name if the id is missing or the view
        // has another type.
        target.topTvTitleMiddle = Utils.findRequiredViewAsType(view, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        target.orderTabTl = Utils.findRequiredViewAsType(view, R.id.order_tab_tl, "field 'orderTabTl'", TabLayout.class);
        target.orderVp = Utils.findRequiredViewAsType(view, R.id.order_vp, "field 'orderVp'", NoScrollViewPager.class);
        leftIconView = Utils.findRequiredView(view, R.id.top_iv_icon_left, "method 'onViewClicked'");
        // The debouncing listener drops a click that follows another one too closely.
        leftIconView.setOnClickListener(new DebouncingOnClickListener() {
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
        // A null target means unbind has already run.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.topTvTitleMiddle = null;
        target.orderTabTl = null;
        target.orderVp = null;
        leftIconView.setOnClickListener(null);
        leftIconView = null;

        this.target = null;
    }
}
