/*
 * Header block for the shop screen. It inflates its layout into itself, picks up a cycling banner
 * fragment and prepares three recycler lists whose item clicks open detail or list screens. All
 * setup runs in the constructor, so the data setters at the bottom only feed adapters and the
 * pager that already exist. Three "more" buttons go through more() to the same book-list screen,
 * each with its own title and key.
 */
package com.zalredor.saidthetree.widget;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.e.b_2;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.BookShopAppRecommendAdapter;
import com.zalredor.saidthetree.adapter.BookShopHotSellAdapter;
import com.zalredor.saidthetree.adapter.ShopHeadClassifyAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.BannerResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.RecommendModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.ShopClassifyResult;
import com.zalredor.saidthetree.mvp.ui.activity.ArtGoodDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ArtShopDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.BookDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ClassifyBookListActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CourseDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ShopBookListActivity;
import com.zalredor.saidthetree.mvp.ui.activity.WebActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.widget.libcycleviewpager.BannerImageLoader;
import com.zalredor.saidthetree.widget.libcycleviewpager.CycleViewPager;

import java.util.ArrayList;
import java.util.List;

public class ShopHeadView extends LinearLayout {
    @BindView(R.id.shop_head_classify)
    XRecyclerView shopHeadClassify;
    @BindView(R.id.shop_head_app_recommend)
    XRecyclerView shopHeadAppRecommend;
    @BindView(R.id.shop_head_hot_best_selling)
    XRecyclerView shopHeadHotBestSelling;
    private Activity activity;
    private CycleViewPager bannerPager;
    private ShopHeadClassifyAdapter classifyAdapter;
    BookShopAppRecommendAdapter appRecommendAdapter;
    private BookShopHotSellAdapter hotSellAdapter;

    public ShopHeadView(Activity context, FragmentManager fragmentManager) {
        super(context);
        this.activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.shop_fragment_head_view, this);
        b_2.a(this, view);

        bindBanner(fragmentManager);
        setupClassify();
        setupAppRecommend();
        setupHotBestSelling();

    }

    /**
     * Each of the three buttons opens ShopBookListActivity with a display title and a key string.
     * Ids not listed here never reach this method, because only these three are wired to it.
     */
    @OnClick({R.id.app_recommend_more, R.id.hot_best_selling_more, R.id.recommend_like_more})
    void more(View view) {
        switch (view.getId()) {
            case R.id.app_recommend_more:
                ShopBookListActivity.start(activity, "言树推荐", "ishttj");
                break;
            case R.id.hot_best_selling_more:
                ShopBookListActivity.start(activity, "热门畅销", "ishot");
                break;
            case R.id.recommend_like_more:
                ShopBookListActivity.start(activity, "猜你喜欢", "iselite");
                break;
        }
    }


    /**
     * The adapter and its click listener are created only when the field is still null, so a
     * repeated call keeps the same adapter instead of building a fresh one. The listener acts only
     * on child view id 2001 and opens the classify book list with the row's name, header image and
     * id.
     */
    private void setupClassify() {
        shopHeadClassify.a(activity, 4);
        if (null == classifyAdapter) {
            classifyAdapter = new ShopHeadClassifyAdapter(activity);
            classifyAdapter.a(new c_2<ShopClassifyResult.RowsBean, ShopHeadClassifyAdapter.ViewHolder>() {
                @Override
                public void a(int position, ShopClassifyResult.RowsBean data, int childViewId, ShopHeadClassifyAdapter.ViewHolder viewHolder) {
                    if (2001 == childViewId) {
                        ClassifyBookListActivity.start(activity, data.getName(), data.getHeadimg(), data.getId());
                    }
                }
            });
        }
        shopHeadClassify.setAdapter(classifyAdapter);
    }

    /**
     * Built the same way as setupClassify. A click on child view id 2001 opens the book detail
     * screen with the row id and the name passed through AppUtils.emptyIfBlank.
     */
    private void setupAppRecommend() {
        shopHeadAppRecommend.b(activity);
        if (null == appRecommendAdapter) {
            appRecommendAdapter = new BookShopAppRecommendAdapter(activity);
            appRecommendAdapter.a(new c_2<RecommendModel.RowsBean, BookShopAppRecommendAdapter.ViewHolder>() {
                @Override
                public void a(int position, RecommendModel.RowsBean data, int childViewId, BookShopAppRecommendAdapter.ViewHolder viewHolder) {
                    if (2001 == childViewId) {
                        BookDetailActivity.start(activity, data.getId(), AppUtils.emptyIfBlank(data.getName()));
                    }
                }
            });
        }
        shopHeadAppRecommend.c(R.color.transparent, R.dimen.x30);
        shopHeadAppRecommend.setAdapter(appRecommendAdapter);
    }

    /**
     * Same pattern as the recommend list and reacts to the same child view id. Unlike the
     * recommend list, it sets no extra spacing resources before attaching the adapter.
     */
    private void setupHotBestSelling() {
        shopHeadHotBestSelling.a(activity, 2);
        if (null == hotSellAdapter) {
            hotSellAdapter = new BookShopHotSellAdapter(activity);
            hotSellAdapter.a(new c_2<RecommendModel.RowsBean, BookShopHotSellAdapter.ViewHolder>() {
                @Override
                public void a(int position, RecommendModel.RowsBean data, int childViewId, BookShopHotSellAdapter.ViewHolder viewHolder) {
                    if (2001 == childViewId) {
                        BookDetailActivity.start(activity, data.getId(), AppUtils.emptyIfBlank(data.getName()));
                    }
                }
            });
        }
        shopHeadHotBestSelling.setAdapter(hotSellAdapter);
    }

    /**
     * The fragment is looked up only while bannerPager is null, so later calls with another
     * FragmentManager are ignored. setBannerData depends on this lookup having found a
     * CycleViewPager.
     */
    public void bindBanner(FragmentManager fragmentManager) {
        if (null == bannerPager) {
            bannerPager = (CycleViewPager) fragmentManager.findFragmentById(R.id.shop_head_banner);
        }
    }

    /**
     * result must hold at least one item. The list passed to the pager has size n + 2, with the
     * last image copied to the front and the first image copied to the end, so the pager can wrap
     * around. For [A, B, C] the views are [C, A, B, C, A], while the click data stays [A, B, C].
     */
    public void setBannerData(List<BannerResult.RowsBean> result) {
        List<ImageView> views = new ArrayList<>();
        // 将最后一个ImageView添加进来
        String lastImg = StringUtils.buildTreeTalkUrl(result.get(result.size() - 1).getImgurl());
        views.add(BannerImageLoader.getImageView(activity, lastImg));
        for (int i = 0; i < result.size(); i++) {
            String imgurl = StringUtils.buildTreeTalkUrl(result.get(i).getImgurl());
            views.add(BannerImageLoader.getImageView(activity, imgurl));
        }
        // 将第一个ImageView添加进来
        String firstImg = StringUtils.buildTreeTalkUrl(result.get(0).getImgurl());
        views.add(BannerImageLoader.getImageView(activity, firstImg));
        // 设置循环，在调用setData方法前调用
        bannerPager.setCycle(true);
        bannerPager.setWheel(true);
        bannerPager.setTime(3000);
        bannerPager.setScrollDuration(120);
        bannerPager.setData(views, result, new CycleViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(BannerResult.RowsBean data, int position, View imageView) {
                // An empty type means the banner has no click action. A non-numeric type makes
                // Integer.parseInt throw, and a number other than 1 to 4 does nothing.
                String type = data.getType();
                if (StringUtils.isEmpty((CharSequence) type)) {
                    return;
                }
                switch (Integer.parseInt(type)) {
                    case 1:
                        String target = data.getTarget();
                        WebActivity.start(activity, target.startsWith("http") ? target : "http://" + target, data.getTitle());
                        break;
                    case 2:
                        ArtShopDetailActivity.start(activity, data.getTarget());
                        break;
                    case 3:
                        ArtGoodDetailActivity.start(activity, data.getTarget(), AppUtils.emptyIfBlank(data.getTarget()));
                        break;
                    case 4:
                        CourseDetailActivity.start(activity, data.getTarget());
                        break;
                }
            }
        });
    }

    /**
     * These three setters rely on the adapters the constructor built, so they work on any
     * constructed instance. They hand the list to the matching adapter.
     */
    public void setClassifyData(List<ShopClassifyResult.RowsBean> data) {
        classifyAdapter.a(data);
    }

    public void setHotBookLiset(List<RecommendModel.RowsBean> data) {
        hotSellAdapter.a(data);
    }

    public void setAppRecommend(List<RecommendModel.RowsBean> data) {
        appRecommendAdapter.a(data);
    }
}
