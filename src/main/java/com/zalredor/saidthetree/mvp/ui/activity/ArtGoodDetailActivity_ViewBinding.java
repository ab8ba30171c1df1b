/*
 * Binds ArtGoodDetailActivity's views by id and sends clicks on its clickable views to
 * onViewClicked, in the Butter Knife binding pattern. The constructor fills the activity's
 * @BindView fields and also keeps each clickable view in its own field. unbind uses those fields
 * to remove the listeners. It must come after the constructor and run only once: it nulls the
 * activity's fields and listeners, then clears target, so a second call throws
 * IllegalStateException.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

/**
 * T lets this binding serve ArtGoodDetailActivity or any subclass of it.
 */
public class ArtGoodDetailActivity_ViewBinding<T extends ArtGoodDetailActivity>
        implements Unbinder {
    /**
     * Non-null from the constructor until unbind; null means the bindings are already cleared.
     */
    protected T target;

    private View viewTopIvIconLeft;

    private View viewTopIvIconRight;

    private View viewBookDetailIvCollect;

    private View viewBookDetailTvAddCart;

    private View viewIvCustomerPhone;

    private View viewBookDetailRlShoppingCart;

    private View viewBookDetailTvBuy;

    @UiThread
    public ArtGoodDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        target.appTitleBarRbLeft = Utils.findRequiredViewAsType(source, R.id.app_title_bar_rb_left, "field 'appTitleBarRbLeft'", RadioButton.class);
        target.appTitleBarRbRight = Utils.findRequiredViewAsType(source, R.id.app_title_bar_rb_right, "field 'appTitleBarRbRight'", RadioButton.class);
        target.appTitleBarRg = Utils.findRequiredViewAsType(source, R.id.app_title_bar_rg, "field 'appTitleBarRg'", RadioGroup.class);
        // A view that is both a field and a click target is found once, cast to its type, stored
        // for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.top_iv_icon_right, "field 'topIvIconRight' and method 'onViewClicked'");
        target.topIvIconRight = Utils.castView(view, R.id.top_iv_icon_right, "field 'topIvIconRight'", ImageView.class);
        viewTopIvIconRight = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so one tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.book_detail_iv_collect, "field 'bookDetailIvCollect' and method 'onViewClicked'");
        target.bookDetailIvCollect = Utils.castView(view, R.id.book_detail_iv_collect, "field 'bookDetailIvCollect'", ImageView.class);
        viewBookDetailIvCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bookDetailVp = Utils.findRequiredViewAsType(source, R.id.book_detail_vp, "field 'bookDetailVp'", ViewPager.class);
        target.bookDetailTvCartCount = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_cart_count, "field 'bookDetailTvCartCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.book_detail_tv_add_cart, "field 'bookDetailTvAddCart' and method 'onViewClicked'");
        target.bookDetailTvAddCart = Utils.castView(view, R.id.book_detail_tv_add_cart, "field 'bookDetailTvAddCart'", TextView.class);
        viewBookDetailTvAddCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only views need no cast; they are kept only so that unbind can detach them.
        viewTopIvIconLeft = view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewBookDetailRlShoppingCart = view = Utils.findRequiredView(source, R.id.book_detail_rl_shopping_cart, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewBookDetailTvBuy = view = Utils.findRequiredView(source, R.id.book_detail_tv_buy, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewIvCustomerPhone = view = Utils.findRequiredView(source, R.id.iv_customer_phone, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Both a second unbind and an unbind after the bindings are cleared fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topTvTitleMiddle = null;
        target.appTitleBarRbLeft = null;
        target.appTitleBarRbRight = null;
        target.appTitleBarRg = null;
        target.topIvIconRight = null;
        target.bookDetailIvCollect = null;
        target.bookDetailVp = null;
        target.bookDetailTvCartCount = null;
        target.bookDetailTvAddCart = null;

        // Removing the listeners stops late clicks from running onViewClicked against an activity
        // whose view fields are now null.
        viewTopIvIconRight.setOnClickListener(null);
        viewTopIvIconRight = null;
        viewBookDetailIvCollect.setOnClickListener(null);
        viewBookDetailIvCollect = null;
        viewBookDetailTvAddCart.setOnClickListener(null);
        viewBookDetailTvAddCart = null;
        viewTopIvIconLeft.setOnClickListener(null);
        viewTopIvIconLeft = null;
        viewBookDetailRlShoppingCart.setOnClickListener(null);
        viewBookDetailRlShoppingCart = null;
        viewBookDetailTvBuy.setOnClickListener(null);
        viewBookDetailTvBuy = null;
        viewIvCustomerPhone.setOnClickListener(null);
        viewIvCustomerPhone = null;

        this.target = null;
    }
}
