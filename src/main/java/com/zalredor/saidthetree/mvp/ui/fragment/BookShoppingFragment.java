/*
 * Builds the shop's book front page around one XRecyclerContentLayout. A ShopHeadView header takes
 * banners, categories, hot books and app recommendations, and the list body shows at most six
 * recommended books. On start the fragment sends five presenter requests, and the results come
 * back through the show methods, which cut each list to a fixed limit before passing it on.
 * showError picks what to show from the error code and, for code 3, from the request type string.
 * Its retry repeats the five requests.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.g;
import cn.droidlover.xrecyclerview.c_2;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.BookShopRecommendAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.BannerResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.RecommendModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.ShopClassifyResult;
import com.zalredor.saidthetree.mvp.presenter.BookShoppingPresenter;
import com.zalredor.saidthetree.mvp.ui.activity.BookDetailActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.ShopHeadView;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

/**
 * 商城图书界面
 */

public class BookShoppingFragment extends g {
    /**
     * Set by BookShoppingFragment_ViewBinding.
     */
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    BookShopRecommendAdapter recommendAdapter;
    /**
     * Size limits used by the show methods: 6 for the list body, 4 for hot books and 10 for app
     * recommendations.
     */
    private int recommendLimit = 6;
    private int hotLimit = 4;
    private int appRecommendLimit = 10;
    private ShopHeadView headView;
    /**
     * These type strings are sent to loadBookList and compared again in showError. The retry
     * listener in showError repeats the same values as literals, so a change here must be made
     * there as well.
     */
    private String eliteType = "iselite";
    private String hotType = "ishot";
    private String recommendType = "ishttj";
    /**
     * Inflated in initRecyclerView and used by showRecommend and showError.
     */
    private View emptyView;

    @Override
    public Object b() {
        return newPresenter();
    }

    @Override
    public void a(Bundle state) {
        // initRecyclerView runs first because headView, stateView and emptyView are created there
        // and used by the show methods and showError. After it, five separate requests go out; the
        // three book lists use the same arguments apart from the type string, together with the
        // current user id.
        initRecyclerView();
        ((BookShoppingPresenter) l()).loadBanners();
        ((BookShoppingPresenter) l()).loadShopClassify(1, 30, "");
        ((BookShoppingPresenter) l()).loadBookList(1, 30, "", "", "", eliteType, UserPreferences.getUserId());
        ((BookShoppingPresenter) l()).loadBookList(1, 30, "", "", "", recommendType, UserPreferences.getUserId());
        ((BookShoppingPresenter) l()).loadBookList(1, 30, "", "", "", hotType, UserPreferences.getUserId());
    }


    private void initRecyclerView() {
        xRecyclerContentLayout.getRecyclerView().a(b, 3);
        // The null check keeps one adapter per fragment instance, so the click listener is
        // attached only when the adapter is first made.
        if (recommendAdapter == null) {
            recommendAdapter = new BookShopRecommendAdapter(b);
            recommendAdapter.a(new c_2<RecommendModel.RowsBean, BookShopRecommendAdapter.ViewHolder>() {
                @Override
                public void a(int position, RecommendModel.RowsBean recommendPack, int clickType, BookShopRecommendAdapter.ViewHolder holder) {
                    // 点击条目，打开图书详情
                    if (2001 == clickType) {
                        // A blank name goes through AppUtils.emptyIfBlank before
                        // BookDetailActivity is started with the book id.
                        BookDetailActivity.start(BookShoppingFragment.this.b, recommendPack.getId(), AppUtils.emptyIfBlank(recommendPack.getName()));
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(recommendAdapter);
        // StateView is made once and reused, so the messages and retry listener set in showError
        // all go to the same instance.
        if (stateView == null) {
            stateView = new StateView(b);
        }
        xRecyclerContentLayout.b(stateView);
        View loadingView = View.inflate(getContext(), R.layout.view_loading, null);
        xRecyclerContentLayout.a(loadingView);
        xRecyclerContentLayout.c();
        xRecyclerContentLayout.getRecyclerView().setRefreshEnabled(false);
        // Each call makes a new ShopHeadView and replaces the previous reference; the show methods
        // write into whichever header is current.
        headView = new ShopHeadView(b, getFragmentManager());
        xRecyclerContentLayout.getRecyclerView().a(headView);

        // emptyView is inflated with the content layout as parent but not attached (false), so
        // showRecommend and showError can pass it to the recycler view later.
        emptyView = LayoutInflater.from(b).inflate(R.layout.main_comment_emety_view, xRecyclerContentLayout, false);
        View view = LayoutInflater.from(b).inflate(R.layout.main_comment_foot_view, xRecyclerContentLayout, false);
        xRecyclerContentLayout.getRecyclerView().b(view);
    }

    private StateView stateView;

    public BookShoppingPresenter newPresenter() {
        return new BookShoppingPresenter();
    }

    public static BookShoppingFragment newInstance() {
        return new BookShoppingFragment();
    }

    @Override
    public int a() {
        return R.layout.layout_xrecyclercontent_content;
    }


    /**
     * If headView has not been created yet, the banner data, and likewise the classify data below,
     * is dropped.
     */
    public void showBanner(List<BannerResult.RowsBean> bannerList) {
        //设置到headView
        if (headView != null) {
            headView.setBannerData(bannerList);
        }
    }

    public void showClassify(List<ShopClassifyResult.RowsBean> classifyList) {
        //设置到headView
        if (headView != null) {
            headView.setClassifyData(classifyList);
        }
    }

    /**
     * Only the first recommendLimit rows reach the adapter. For example, 10 rows become rows 0 to
     * 5, while 4 rows pass through unchanged.
     */
    public void showRecommend(List<RecommendModel.RowsBean> recommendList, int totalCount, int page) {
        xRecyclerContentLayout.getRecyclerView().c(emptyView);
        xRecyclerContentLayout.f();
        int size = recommendList.size();
        if (size > recommendLimit) {
            recommendList = recommendList.subList(0, recommendLimit);
        }
        recommendAdapter.a(recommendList);

    }

    /**
     * Same cut with hotLimit. For example, 7 rows become rows 0 to 3; subList returns a view of
     * the same backing list, not a copy.
     */
    public void showHotBooks(List<RecommendModel.RowsBean> hotBooks) {
        int size = hotBooks.size();
        if (size > hotLimit) {
            hotBooks = hotBooks.subList(0, hotLimit);
        }
        //判断设置到headView
        if (headView != null) {
            headView.setHotBookLiset(hotBooks);
        }
    }

    /**
     * Cut to appRecommendLimit (10) before it reaches the header; lists of 10 or fewer pass
     * through whole.
     */
    public void showAppRecommend(List<RecommendModel.RowsBean> appRecommend) {

        int size = appRecommend.size();
        if (size > appRecommendLimit) {
            appRecommend = appRecommend.subList(0, appRecommendLimit);
        }
        //判断设置到headView
        if (headView != null) {
            headView.setAppRecommend(appRecommend);
        }
    }


    /**
     * A null error is ignored. For code 1 the state view offers a retry that repeats all five
     * requests. For code 3 the result depends on type, and any other code shows the error's own
     * message.
     */
    public void showError(d_2 error, String type) {
        if (error == null) return;
        String msg = error.getMessage();
        int code = error.a();
        switch (code) {
            // 网络异常
            case 1:
                stateView.setMsg("网络异常");
                stateView.setButtonMsg("点击重试");
                stateView.setRelodingVisibility(View.VISIBLE);
                stateView.setRelodingClickListener(new StateView.ReloadListener() {
                    @Override
                    public void onReload() {
                        ((BookShoppingPresenter) BookShoppingFragment.this.l()).loadBanners();
                        ((BookShoppingPresenter) BookShoppingFragment.this.l()).loadShopClassify(1, 30, "");
                        ((BookShoppingPresenter) BookShoppingFragment.this.l()).loadBookList(1, 30, "", "", "", "iselite", UserPreferences.getUserId());
                        ((BookShoppingPresenter) BookShoppingFragment.this.l()).loadBookList(1, 30, "", "", "", "ishttj", UserPreferences.getUserId());
                        ((BookShoppingPresenter) BookShoppingFragment.this.l()).loadBookList(1, 30, "", "", "", "ishot", UserPreferences.getUserId());
                    }

                });
                xRecyclerContentLayout.b();
                break;
            // 暂无数据，按请求类型处理
            case 3:
                // Only the elite type changes the list body. An empty hot list gets a toast, and
                // every other type, recommendType included, gets the last toast.
                if (eliteType.equals(type)) {
                    xRecyclerContentLayout.getRecyclerView().b(emptyView);
                    recommendAdapter.b();
                    recommendAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.f();
                } else if (hotType.equals(type)) {
                    ToastUtils.showShort("暂无热门畅销数据");
                } else {
                    ToastUtils.showShort("暂无言树推荐数据");
                }
                break;
            // The default case has no break, but it is the last case, so nothing falls through.
            default:
                stateView.setMsg(msg);
                xRecyclerContentLayout.b();
        }


    }


}
