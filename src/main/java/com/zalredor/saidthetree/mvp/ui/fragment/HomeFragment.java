/*
 * Builds the home screen from four independent feeds: a looping image banner, a horizontal row of
 * user stars, a two-column grid of hot recommendations and a vertical list of hot articles.
 * a(Bundle) prepares the banner child fragment, then asks l() for all four feeds, passing the
 * stored user id to the article and recommendation requests. Each show method puts the list it
 * receives into its own view and sets a click listener that opens a detail activity. The
 * skipRefresh flag ties creation to g(): the first g() after creation is skipped, and every later
 * g() reloads only stars and recommendations. A recommendation tap goes through network,
 * permission and login checks before it opens the reader.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.g;
import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.HotArticleAdapter;
import com.zalredor.saidthetree.adapter.HotRecommendAdapter;
import com.zalredor.saidthetree.adapter.UserStarAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.BannerResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.HotArticleResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.HotRecommendResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserStarResult;
import com.zalredor.saidthetree.mvp.presenter.HomePresenter;
import com.zalredor.saidthetree.mvp.ui.activity.ArtGoodDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ArtShopDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CourseActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CourseDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.LoginActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MagzineDetailsActivity;
import com.zalredor.saidthetree.mvp.ui.activity.PersonReadActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ReadDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.WebActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.GridSpacingDecoration;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;
import com.zalredor.saidthetree.widget.libcycleviewpager.BannerImageLoader;
import com.zalredor.saidthetree.widget.libcycleviewpager.CycleViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页fragment
 */
public class HomeFragment extends g<HomePresenter> {
    @BindView(R.id.home_star_recycler)
    RecyclerView mHomeStarRecycler;
    @BindView(R.id.home_course_more)
    TextView mHomeCourseMore;
    @BindView(R.id.home_hot_recycler)
    RecyclerViewForScrollView mHomeHotRecycler;
    @BindView(R.id.home_article_recycler)
    RecyclerViewForScrollView mHomeArticleRecycler;
    @BindView(R.id.course_viewpager)
    ViewPager mCourseViewpager;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.bt_pay)
    Button mBtPay;
    @BindView(R.id.point_layout)
    LinearLayout mPointLayout;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R.id.tv_course_detail)
    TextView mTvCourseDetail;
    @BindView(R.id.tv_course_teacher)
    TextView mTvCourseTeacher;
    @BindView(R.id.frame_layer)
    FrameLayout mFrameLayer;
    /**
     * Heading of the star row; it is hidden together with mHomeStarRecycler when the star list is
     * empty or the error code is 3.
     */
    @BindView(R.id.tv_titile)
    TextView mTitle;
    @BindView(R.id.rl_course)
    RelativeLayout mRlCourse;
    @BindView(R.id.pager_course)
    RelativeLayout mPagerCourse;

    /**
     * Child fragment found in initBanner; it must be set before showBanners runs, because that
     * method calls it with no null check.
     */
    private CycleViewPager bannerPager;
    /**
     * The adapters are created on the first show call and then reused, so later reloads give new
     * data to the same adapter instance.
     */
    private UserStarAdapter userStarAdapter;
    private HotRecommendAdapter hotRecommendAdapter;
    private HotArticleAdapter hotArticleAdapter;
    /**
     * Filled at the end of a(Bundle) and read only by the hot recommendation click handler.
     */
    private String[] permissions;

    boolean isLoaded = false;

    private int currentPage = 0;
    /**
     * Set to true once the creation loads are sent; the next g() call clears it instead of
     * reloading, so the star and recommendation requests are not sent twice in a row.
     */
    private boolean skipRefresh = false;

    @Override
    public int a() {
        return R.layout.fragment_home;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // initBanner runs before any load request so that bannerPager already exists when banner
        // data reaches showBanners.
        initBanner();
        l().loadBanners(getActivity());
        l().loadUserStars(getActivity(), "1", "15");
        // The article request passes "5" where the others pass "15", and it carries the stored
        // user id, which is empty when no one is logged in.
        l().loadHotArticles(getActivity(), "1", "5", UserPreferences.getUserId());
        l().loadHotRecommends(getActivity(), "1", "15", UserPreferences.getUserId());
        skipRefresh = true;
        permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO", "android.permission.READ_CONTACTS"};
    }

    @Override
    protected void g() {
        super.g();
        if (!skipRefresh) {
            currentPage = 0;
            l().loadUserStars(getActivity(), "1", "15");
            l().loadHotRecommends(getActivity(), "1", "15", UserPreferences.getUserId());
        } else {
            skipRefresh = false;
        }
    }

    private void initBanner() {
        // The cast assumes the fragment hosted at R.id.home_banner is a CycleViewPager; init() is
        // called once, here.
        bannerPager = (CycleViewPager) getChildFragmentManager().findFragmentById(R.id.home_banner);
        bannerPager.init();
    }

    @Override
    public HomePresenter b() {
        return new HomePresenter();
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @OnClick(R.id.home_course_more)
    public void onViewClicked() {
        CourseActivity.start(getActivity());
    }

    /**
     * Builds one ImageView per banner, plus a copy of the last banner's image at the front and the
     * first banner's image at the end, so n banners give n + 2 views; for banners A, B and C the
     * views are C, A, B, C, A. The original bannerList, without the copies, is passed to setData
     * next to the views.
     */
    public void showBanners(List<BannerResult.RowsBean> bannerList) {
        List<ImageView> views = new ArrayList<>();
        /*添加头图*/
        String headUrl = StringUtils.buildTreeTalkUrl(bannerList.get(bannerList.size() - 1).getImgurl());
        views.add(BannerImageLoader.getImageView(b, headUrl));
        for (int i = 0; i < bannerList.size(); i++) {
            String url = StringUtils.buildTreeTalkUrl(bannerList.get(i).getImgurl());
            views.add(BannerImageLoader.getImageView(b, url));
        }
        /*添加尾图*/
        String lastUrl = StringUtils.buildTreeTalkUrl(bannerList.get(0).getImgurl());
        views.add(BannerImageLoader.getImageView(b, lastUrl));
        // The cycle, wheel and time settings are applied before prepare() and setData, in that
        // order.
        bannerPager.setCycle(true);
        bannerPager.setWheel(true);
        bannerPager.setTime(3 * 1000);
        bannerPager.prepare();
        bannerPager.setData(views, bannerList, new CycleViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(BannerResult.RowsBean banner, int position, View imageView) {
                // A banner with an empty type string does nothing when tapped.
                if (TextUtils.isEmpty(banner.getType())) {
                    return;
                }
                switch (Integer.parseInt(banner.getType())) {
                    case 1:
                        String url = banner.getTarget();
                        WebActivity.start(b, url.startsWith("http") ? url : "http://" + url, banner.getTitle());
                        break;
                    case 2:
                        // 商家活动
                        ArtShopDetailActivity.start(getActivity(), banner.getTarget());
                        break;
                    case 3:
                        // 作品活动
                        ArtGoodDetailActivity.start(b, banner.getTarget(), AppUtils.emptyIfBlank(banner.getTitle()));
                        break;
                    case 4:
                        // 课程活动
                        CourseDetailActivity.start(getActivity(), banner.getTarget());
                        break;
                    // Type values other than 1 to 4 are ignored.
                    default:
                        break;
                }
            }
        });
    }

    public void showUserStars(List<UserStarResult.RowsBean> stars, String title) {
        // Only an empty non-null list hides the heading and row and returns; a null list skips
        // this branch and goes on to set the title and hand null to the adapter.
        if (stars != null && stars.size() == 0) {
            mTitle.setVisibility(View.GONE);
            mHomeStarRecycler.setVisibility(View.GONE);
            return;
        }
        mTitle.setText(title);
        mHomeStarRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The layout manager is replaced on every call, while the adapter is built only once.
        if (userStarAdapter == null) {
            userStarAdapter = new UserStarAdapter(getActivity());
        }
        userStarAdapter.a(stars);
        mHomeStarRecycler.setAdapter(userStarAdapter);
        userStarAdapter.a(new c_2<UserStarResult.RowsBean, UserStarAdapter.ViewHolder>() {
            @Override
            public void a(int position, UserStarResult.RowsBean userStar, int viewType, UserStarAdapter.ViewHolder viewHolder) {
                // The second argument is always the empty string; the rest comes from the tapped
                // star's user id, image, username and nickname.
                PersonReadActivity.start(getActivity(), "", userStar.getUserId(), userStar.getUserimg(), userStar.getUsername(), userStar.getNickname());
            }
        });


    }

    public void showHotRecommend(List<HotRecommendResult.RowsBean> hotRecommend) {
        mHomeHotRecycler.setNestedScrollingEnabled(false);
        mHomeHotRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        if (hotRecommendAdapter == null) {
            hotRecommendAdapter = new HotRecommendAdapter(getActivity());
            // The spacing decoration is added only when the adapter is first built, so repeated
            // calls do not stack extra spacing on the grid.
            mHomeHotRecycler.addItemDecoration(new GridSpacingDecoration(AppUtils.getDimensionPixelSize2(R.dimen.x16), 2));
        }
        hotRecommendAdapter.a(hotRecommend);
        mHomeHotRecycler.setAdapter(hotRecommendAdapter);
        hotRecommendAdapter.a(new c_2<HotRecommendResult.RowsBean, HotRecommendAdapter.ViewHolder>() {
            @Override
            @SuppressLint("CheckResult")
            public void a(int position, final HotRecommendResult.RowsBean recommend, int viewType, HotRecommendAdapter.ViewHolder viewHolder) {
                // The network is checked before m().b is called and again inside the callback,
                // because the Boolean arrives later and the connection may have dropped by then.
                if (!NetworkUtils.isNetworkAvailable(b)) {
                    ToastUtils.showShort(R.string.app_no_connect);
                    return;
                }
                m().b(permissions)
                        .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean value) {
                                if (value) {
                                    if (NetworkUtils.isNetworkAvailable(b)) {
                                        // An empty stored user id means no login: a toast is shown
                                        // and LoginActivity opens; otherwise ReadDetailActivity
                                        // opens with the recommendation id, the user id and
                                        // "share".
                                        if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                                            ToastUtils.showShort(R.string.no_login_message);
                                            LoginActivity.startActivity(b);
                                        } else {
                                            ReadDetailActivity.start(recommend.getId(), UserPreferences.getUserId(), getActivity(), "share");
                                        }
                                    } else {
                                        ToastUtils.showShort(R.string.app_no_connect);
                                    }
                                } else {
                                    // A false value from m().b shows the long permission message
                                    // and opens nothing.
                                    ToastUtils.showLong(R.string.permission_massage);
                                }
                            }
                        });
            }
        });
    }

    public void showHotArticles(List<HotArticleResult.RowsBean> hotArticles) {
        mHomeArticleRecycler.setNestedScrollingEnabled(false);
        mHomeArticleRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        if (hotArticleAdapter == null) {
            hotArticleAdapter = new HotArticleAdapter(getActivity());
        }
        hotArticleAdapter.a(hotArticles);
        mHomeArticleRecycler.setAdapter(hotArticleAdapter);
        hotArticleAdapter.a(new c_2<HotArticleResult.RowsBean, HotArticleAdapter.ViewHolder>() {
            @Override
            public void a(int position, HotArticleResult.RowsBean hotArticle, int viewType, HotArticleAdapter.ViewHolder viewHolder) {
                super.a(position, hotArticle, viewType, viewHolder);
                // A tap opens MagzineDetailsActivity with the article's id.
                MagzineDetailsActivity.start(b, hotArticle.getId());
            }
        });
    }

    public void showEmptyState(cn.droidlover.xdroidmvp.g.d_2 error) {
        // Only an error whose a() returns 3 hides the star heading and row; a null error or any
        // other code leaves the screen unchanged.
        if (error != null) {
            if (error.a() == 3) {
                mTitle.setVisibility(View.GONE);
                mHomeStarRecycler.setVisibility(View.GONE);
            }
        }
    }
}
