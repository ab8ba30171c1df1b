/*
 * Connects a ShopHeadView to its inflated layout. The constructor assigns the three list fields by
 * id and gives each "more" button a click listener that calls target.more. unbind reverses this
 * and clears the target, and a second unbind throws.
 */
package com.zalredor.saidthetree.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;

public class ShopHeadView_ViewBinding<T extends ShopHeadView> implements Unbinder {
    protected T target;
    private View appRecommendMoreView;
    private View hotBestSellingMoreView;
    private View recommendLikeMoreView;

    /**
     * Each lookup is a required one, so a missing id or a view of the wrong type fails here
     * instead of leaving a null field. The clicked views are kept in fields only so unbind can
     * detach their listeners later. DebouncingOnClickListener ignores a repeat click that arrives
     * right after another.
     */
    @UiThread
    public ShopHeadView_ViewBinding(final T target, View source) {
        this.target = target;

        target.shopHeadClassify = Utils.findRequiredViewAsType(source, R.id.shop_head_classify, "field 'shopHeadClassify'", XRecyclerView.class);
        target.shopHeadAppRecommend = Utils.findRequiredViewAsType(source, R.id.shop_head_app_recommend, "field 'shopHeadAppRecommend'", XRecyclerView.class);
        target.shopHeadHotBestSelling = Utils.findRequiredViewAsType(source, R.id.shop_head_hot_best_selling, "field 'shopHeadHotBestSelling'", XRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.app_recommend_more, "method 'more'");
        appRecommendMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.more(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hot_best_selling_more, "method 'more'");
        hotBestSellingMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.more(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recommend_like_more, "method 'more'");
        recommendLikeMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.more(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.shopHeadClassify = null;
        target.shopHeadAppRecommend = null;
        target.shopHeadHotBestSelling = null;

        appRecommendMoreView.setOnClickListener(null);
        appRecommendMoreView = null;
        hotBestSellingMoreView.setOnClickListener(null);
        hotBestSellingMoreView = null;
        recommendLikeMoreView.setOnClickListener(null);
        recommendLikeMoreView = null;

        this.target = null;
    }
}
