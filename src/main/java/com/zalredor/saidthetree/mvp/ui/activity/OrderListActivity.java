/*
 * Shows the order list screen as a TabLayout over a NoScrollViewPager holding four
 * OrderListFragment pages, one per entry in titles. a(Bundle) sets the title and calls
 * setupViewPager. setupViewPager fills fragments, hands the list and titles to a b_2 adapter, and
 * links the tabs to the pager. The back icon closes the screen, and so does a CountItem event
 * whose count is 10009.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.a.b_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.ui.fragment.OrderListFragment;
import com.zalredor.saidthetree.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表页面
 */
public class OrderListActivity extends XActivity {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.order_tab_tl)
    TabLayout orderTabTl;
    @BindView(R.id.order_vp)
    NoScrollViewPager orderVp;

    /**
     * Filled only by setupViewPager; index i of this list pairs with titles[i], so both must keep
     * the same length and order.
     */
    List<Fragment> fragments = new ArrayList<>();
    String[] titles = new String[]{"全部", "待付款", "待收货", "售后"};
    private b_2 pagerAdapter;

    @Override
    public Object b() {
        return null;
    }

    @Override
    public int a() {
        return R.layout.activity_order_list;
    }

    @Override
    public void a(Bundle savedInstanceState) {

        topTvTitleMiddle.setText("订单");

        setupViewPager();
    }

    /**
     * 设置TabVp
     */
    private void setupViewPager() {
        orderVp.setNoScroll(true);
        // Clearing first keeps a second call from doubling the pages; the adapter made on the
        // first call holds this same list object, so it sees the refilled contents.
        fragments.clear();

        // The arguments "0" to "3" follow the order of titles, so page 0 is 全部 and page 3 is 售后.
        fragments.add(OrderListFragment.newInstance("0"));
        fragments.add(OrderListFragment.newInstance("1"));
        fragments.add(OrderListFragment.newInstance("2"));
        fragments.add(OrderListFragment.newInstance("3"));

        if (pagerAdapter == null) {
            pagerAdapter = new b_2(getSupportFragmentManager(), fragments, titles);
        }
        orderVp.setAdapter(pagerAdapter);
        // A limit of 3 pages on either side of the current one covers all four pages, so no
        // fragment is torn down when the user switches tabs.
        orderVp.setOffscreenPageLimit(3);
        // Comes after setAdapter because TabLayout builds its tabs from the pager's adapter when
        // this is called.
        orderTabTl.setupWithViewPager(orderVp);
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents)
                .a();
    }

    public static void start(Activity activity) {
        a_2.a(activity).a(OrderListActivity.class).a();
    }

    @Override
    public boolean e() {
        return true;
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void i() {
        // Only a CountItem whose getCount() is 10009 closes the screen; every other count is
        // ignored.
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem o) {
                handleOrderCloseEvent(o);
            }

            public void handleOrderCloseEvent(CountItem countItem) {
                if (10009 == countItem.getCount()) {
                    finish();
                }
            }
        });
    }

}
