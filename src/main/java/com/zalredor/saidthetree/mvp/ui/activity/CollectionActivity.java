/*
 * Shows the user's collections as two tabs, goods and articles, each backed by its own fragment in
 * a NoScrollViewPager. On creation the title is set, the pager is filled with the two fragments
 * and linked to the TabLayout, and then the tabs are rebuilt with custom views that each carry a
 * title and a red-dot image. Selecting a tab recolors both titles and calls clearNotice with that
 * tab's type code. updateRedDots and hideRedDot are not called within this class, and they use the
 * dot views that setupTabs looks up, so setupTabs must have run first. A CountItem event carrying
 * 10009 closes the screen.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.a.b_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.presenter.CollectionPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.IsNoticeResult;
import com.zalredor.saidthetree.mvp.ui.fragment.CollectionArticleFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.CollectionGoodsFragment;
import com.zalredor.saidthetree.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */

public class CollectionActivity extends XActivity<CollectionPresenter>{


    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;

    @BindView(R.id.order_tab_tl)
    TabLayout orderTabTl;

    @BindView(R.id.order_vp)
    NoScrollViewPager orderVp;//ViewPager 子类


    /**
     * Holds the two pages in tab order, goods at index 0 and articles at index 1. onTabSelected
     * relies on this order when it maps positions to type codes.
     */
    List<Fragment> fragments = new ArrayList();
    private b_2 pagerAdapter;
    /**
     * Two empty titles, one per page; the visible tab labels come from the custom views set in
     * setupTabs instead.
     */
    String[] titles = new String[]{"",""};


    private TextView goodsTitleView;
    private TextView articleTitleView;
    private ImageView goodsRedDot;
    private ImageView articleRedDot;

    /**
     * Type codes passed to clearNotice and compared in hideRedDot: "4" marks goods and "5" marks
     * articles.
     */
    private String goodsTypeCode = "4";
    private String articleTypeCode = "5";


    public static void start(Activity context) {
        a_2.a(context).a(CollectionActivity.class).a();
    }

    @Override
    public int a() {
        return R.layout.activity_collection;
    }

    @Override
    public CollectionPresenter b() {
        return new CollectionPresenter();
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("我的收藏");

        // setupViewPager must run before setupTabs, because setupWithViewPager creates default
        // tabs that setupTabs then removes and replaces with custom ones.
        setupViewPager();
        setupTabs();
    }

    private void setupViewPager() {

        orderVp.setNoScroll(true);

        // Clearing first keeps the list at exactly two pages if this method runs again.
        fragments.clear();
        fragments.add(CollectionGoodsFragment.newInstance());
        fragments.add(CollectionArticleFragment.newInstance());


        // The adapter is created only once and keeps a reference to the same fragments list, so a
        // later run reuses it with the refilled list.
        if (pagerAdapter==null){

            pagerAdapter = new b_2(getSupportFragmentManager(), fragments, titles);

        }
        orderVp.setAdapter(pagerAdapter);
        // A limit of 2 is more than the one neighbour each page has, so both fragments stay
        // attached while switching tabs.
        orderVp.setOffscreenPageLimit(2);

        orderTabTl.setupWithViewPager(orderVp);
    }


    private void setupTabs() {

        // Drops the tabs that setupWithViewPager built from the empty titles.
        orderTabTl.removeAllTabs();

        TabLayout.Tab goods = orderTabTl.newTab();
        goods.setCustomView(R.layout.notice_collect_goods);
        goodsTitleView = (TextView) goods.getCustomView().findViewById(R.id.tv_tab_title_goods);
        goodsRedDot = (ImageView) goods.getCustomView().findViewById(R.id.iv_tab_goods_red);
        // Goods is the first tab added, so it starts in the highlighted color.
        goodsTitleView.setTextColor(getResources().getColor(R.color.app_theme_green_color));
        goodsTitleView.setText("商品");
        orderTabTl.addTab(goods);

        TabLayout.Tab article = orderTabTl.newTab();
        article.setCustomView(R.layout.notice_collection_article);
        articleTitleView = (TextView) article.getCustomView().findViewById(R.id.tv_tab_title_article);
        articleRedDot = (ImageView) article.getCustomView().findViewById(R.id.iv_tab_article_red);
        articleTitleView.setText("文章");
        orderTabTl.addTab(article);


        // The goods tab is shown first, so its notice is cleared up front; later clears happen
        // only when the selection changes.
        d().clearNotice(a,goodsTypeCode);


        orderTabTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null){
                    // Position 0 is goods; any other position is treated as articles.
                    if (tab.getPosition() == 0){
                        goodsTitleView.setTextColor(getResources().getColor(R.color.app_theme_green_color));
                        articleTitleView.setTextColor(getResources().getColor(R.color.app_text_28_color));

                        d().clearNotice(a,goodsTypeCode);

                    }else {

                        articleTitleView.setTextColor(getResources().getColor(R.color.app_theme_green_color));
                        goodsTitleView.setTextColor(getResources().getColor(R.color.app_text_28_color));
                        d().clearNotice(a,articleTypeCode);

                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                View view = tab.getCustomView();

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }


        });



    }



    @Override
    public void i() {
        // Subscribes to CountItem events. Only a count of 10009 acts, by finishing this activity;
        // any other count is ignored.
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem o) {
                handleCountItem(o);

            }

            public void handleCountItem(CountItem countItem) {

                if (10009 == countItem.getCount()) {
                    finish();

                }

            }
        });

    }


    @Override
    protected void onResume() {

        d().unbind(a);

        super.onResume();
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {

        this.finish();

    }

    /**
     * 初始化消息红点
     */
    public void updateRedDots(IsNoticeResult.RowsBean isNoticeModel) {

        // A count above zero shows the dot, and zero or a negative count hides it. For example,
        // goodscollect 3 shows the goods dot, while magazinecollect 0 hides the article dot.
        if (isNoticeModel.getGoodscollect()>0){
            goodsRedDot.setVisibility(View.VISIBLE);
        }else {
            goodsRedDot.setVisibility(View.GONE);
        }
        if (isNoticeModel.getMagazinecollect()>0){
            articleRedDot.setVisibility(View.VISIBLE);
        }else {
            articleRedDot.setVisibility(View.GONE);
        }

    }

    /**
     * 隐藏红点
     */
    public void hideRedDot(String typeCode) {

        // Only "4" matches goods. Every other value, including "5" or null, hides the article dot,
        // since String.equals returns false for null.
        if (goodsTypeCode.equals(typeCode)){

            goodsRedDot.setVisibility(View.GONE);
        }else {
            articleRedDot.setVisibility(View.GONE);
        }

    }
}
