/*
 * Shows an author's works in two tabs, a PublicProductionFragment page and a
 * LocalProductionFragment page, in a ViewPager linked to a TabLayout. start puts an author id and
 * a type into the intent, and a(Bundle) reads them back, hands both to each fragment and uses the
 * type to choose the opening tab. The back button finishes the screen, and so does a CountItem
 * with count 10009 received through the subscription registered in i().
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.c.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.ProductionPagerAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.presenter.PersonReadPresenter2;
import com.zalredor.saidthetree.mvp.ui.fragment.LocalProductionFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.PublicProductionFragment;
import com.zalredor.saidthetree.widget.TextImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品
 */
public class ProductionActivity extends XActivity<PersonReadPresenter2> {


    @BindView(R.id.btnLeft)
    TextImageView mBtnLeft;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    public int a() {
        return R.layout.activity_production;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        mBtnLeft.setImageResource(R.mipmap.tab_return_white);
        String authorUserId = getIntent().getStringExtra("authorUserId");
        // A missing "type" extra defaults to 0, which matches neither tab in initViewPager, so the
        // pager stays on its first page.
        int type = getIntent().getIntExtra("type", 0);
        initViewPager(authorUserId, type);
        if (!TextUtils.isEmpty(authorUserId)) {
            loadAuthor(authorUserId);
        }
    }

    private void loadAuthor(String authorUserId) {
    }

    private void initViewPager(String authorUserId, int type) {
        List<Fragment> list = new ArrayList<>();
        PublicProductionFragment publicFragment = new PublicProductionFragment();
        LocalProductionFragment localFragment = new LocalProductionFragment();
        // One Bundle is shared by both fragments, so both receive the same author id and type.
        Bundle bundle = new Bundle();
        bundle.putString("authorUserId", authorUserId);
        bundle.putInt("type", type);
        localFragment.setArguments(bundle);
        publicFragment.setArguments(bundle);
        // This order fixes the pages: public at index 0 and local at index 1, which the type check
        // below relies on.
        list.add(publicFragment);
        list.add(localFragment);
        // With two fragments the limit is 1, so the other page's fragment stays alive while either
        // page is shown.
        mViewPager.setOffscreenPageLimit(list.size() - 1);
        ProductionPagerAdapter<Fragment> pagerAdapter = new ProductionPagerAdapter<>(
                getSupportFragmentManager(),
                list,
                getResources().getStringArray(R.array.my_production_array)
        );
        mViewPager.setAdapter(pagerAdapter);
        // The tabs are taken from the pager's adapter, so the adapter has to be set before this
        // call.
        mTabLayout.setupWithViewPager(mViewPager);
        // Type 1 opens index 0 and type 2 opens index 1; any other value leaves the pager at index
        // 0.
        if (1 == type) {
            mViewPager.setCurrentItem(0);
        } else if (2 == type) {
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.tool_bar).a();
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public PersonReadPresenter2 b() {
        return null;
    }

    /**
     * The extra keys must match the ones read in a(Bundle): "authorUserId" as a String and "type"
     * as an int.
     */
    public static void start(Activity activity, String id, int type) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity)
                .a(ProductionActivity.class)
                .a("authorUserId", id)
                .a("type", type)
                .a();
    }

    @OnClick({R.id.btnLeft, R.id.toolbar_title})
    public void onViewClicked(View view) {
        // Only btnLeft has a case; a click on toolbar_title is delivered here but matches no case
        // and does nothing.
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
        }
    }

    @Override
    public void i() {
        // Only CountItems are delivered here. One with count 10009 closes this screen.
        a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem arg) {
                onCountItem(arg);
            }

            public void onCountItem(CountItem item) {
                if (10009 == item.getCount()) {
                    finish();
                }
            }
        });
    }
}
