/*
 * Shows one shop's page: a collapsing header with the shop's image, logo, name and synopsis, and
 * below it a paged list of the shop's goods. The shop id comes from an Intent extra. When the id
 * is present, setup requests both the shop info and page 1 of goods, and results return through
 * showShopInfo, showShopBooks and showError. Each goods request uses the stored shopId and the
 * current user id from UserPreferences. If the id is empty, nothing is ever requested. The app-bar
 * listener shows the toolbar title only while the header is collapsed.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.d.c_2;
import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.ArtShopBookAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtGoodResultModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtShopResultModel;
import com.zalredor.saidthetree.mvp.presenter.ArtShopDetailPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.AppBarStateListener;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

public class ArtShopDetailActivity extends XActivity<ArtShopDetailPresenter> {

    @BindView(R.id.art_shop_head_iv)
    ImageView artShopHeadIv;
    @BindView(R.id.art_shop_logo_iv)
    ImageView artShopLogoIv;
    @BindView(R.id.art_shop_name_tv)
    TextView artShopNameTv;
    @BindView(R.id.art_shop_desc_tv)
    TextView artShopDescTv;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.art_bar_tv_title)
    TextView artBarTvTitle;
    private ArtShopBookAdapter bookAdapter;
    /**
     * 商店id
     */
    private String shopId;
    /**
     * Created once in initRecyclerView. showError on this screen never changes it.
     */
    private StateView stateView;


    @Override
    public int a() {
        return R.layout.activity_art_shop_detail;
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_rl_parents).a();
    }


    @Override
    public ArtShopDetailPresenter b() {
        return new ArtShopDetailPresenter();
    }


    public static void start(Activity activity, String shopId) {
        a_2.a(activity)
                .a(ArtShopDetailActivity.class)
                .a("shop_id", shopId)
                .a();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // These run before shopId is read. That order is fine because the list callbacks read the
        // field only when they fire.
        initAppBarListener();
        initRecyclerView();
        //接收数据
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shop_id");

        // If the id is missing or empty, neither the shop info nor any goods are requested.
        if (!StringUtils.isEmpty(shopId)) {
            d().loadBanner(shopId);
            d().loadArtGoods(1, 10, "", UserPreferences.getUserId(), shopId, "");
        }
    }

    /**
     * 添加界面滑动监听事件
     */
    private void initAppBarListener() {
        appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                // States other than fully expanded or fully collapsed leave the title's visibility
                // as it was.
                if (state == AppBarState.EXPANDED) {
                    //展开状态
                    artBarTvTitle.setVisibility(View.GONE);
                } else if (state == AppBarState.COLLAPSED) {
                    //折叠状态
                    artBarTvTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initRecyclerView() {
        layoutAppXRecyclerContent.getRecyclerView().a(a, 2);
        if (bookAdapter == null) {
            bookAdapter = new ArtShopBookAdapter(a);
            bookAdapter.a(new cn.droidlover.xrecyclerview.c_2<ArtGoodResultModel.RowsBean, ArtShopBookAdapter.ViewHolder>() {
                @Override
                public void a(int position, ArtGoodResultModel.RowsBean rowsBean, int rowType, ArtShopBookAdapter.ViewHolder holder) {
                    // Unlike the goods list screen, every row opens the detail page, whatever its
                    // row type. Appending an empty string turns getId() into the String that start
                    // expects.
                    ArtGoodDetailActivity.start(a, rowsBean.getId() + "", AppUtils.emptyIfBlank(rowsBean.getName()));
                }
            });
        }
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(bookAdapter);
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                // The same guard as in setup, so an empty shop id also stops page requests.
                if (!StringUtils.isEmpty(shopId)) {
                    d().loadArtGoods(1, 10, "", UserPreferences.getUserId(), shopId, "");
                }
            }

            @Override
            public void a(int page) {
                if (!StringUtils.isEmpty(shopId)) {
                    // Only the page number differs from the first-page request.
                    d().loadArtGoods(page, 10, "", UserPreferences.getUserId(), shopId, "");
                }
            }
        });
        if (stateView == null) {
            stateView = new StateView(a);
        }
        layoutAppXRecyclerContent.b(stateView);
        layoutAppXRecyclerContent.a(View.inflate(a, R.layout.view_loading, null));
        layoutAppXRecyclerContent.getRecyclerView().c(R.color.app_theme_bg_gray_color, R.dimen.x10);
        layoutAppXRecyclerContent.getRecyclerView().b(R.color.app_theme_bg_gray_color, R.dimen.x10);
        layoutAppXRecyclerContent.c();
        // A custom RecycleLoadMoreFooter is attached to the recycler view.
        RecycleLoadMoreFooter footer = new RecycleLoadMoreFooter(a);
        layoutAppXRecyclerContent.getRecyclerView().d(footer);
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);
    }

    /**
     * 展示商店的书籍
     *
     * @param shopBooks
     * @param page
     * @param pageCount
     */
    public void showShopBooks(List<ArtGoodResultModel.RowsBean> shopBooks, int page, int pageCount) {
        // The branching matches ArtGoodsListActivity.showGoods: page 1 goes through a and later
        // pages through b.
        layoutAppXRecyclerContent.getRecyclerView().a(page, pageCount);
        layoutAppXRecyclerContent.f();
        if (page > 1) {
            bookAdapter.b(shopBooks);
        } else {
            bookAdapter.a(shopBooks);
        }
    }


    /**
     * On error the loading view is dismissed. The list keeps the rows it already shows.
     */
    public void showError(cn.droidlover.xdroidmvp.g.d_2 errorInfo) {
        layoutAppXRecyclerContent.f();
    }

    @OnClick(R.id.art_bar_iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The shop name fills both the header text and the collapsed toolbar title. Both image paths
     * pass through StringUtils.buildTreeTalkUrl before loading. The header image is loaded with
     * null as the last argument, while the logo gets an extra option object.
     */
    public void showShopInfo(ArtShopResultModel.RowsBean shopInfo) {
        artBarTvTitle.setText("" + shopInfo.getName());
        artShopNameTv.setText("" + shopInfo.getName());
        String headImageUrl = StringUtils.buildTreeTalkUrl(shopInfo.getHeadimg());
        String logoImageUrl = StringUtils.buildTreeTalkUrl(shopInfo.getLogourl());
        d_2.a().a(artShopHeadIv, headImageUrl, null);
        d_2.a().a(artShopLogoIv, logoImageUrl, new e.a_2(new c_2()));
        artShopDescTv.setText("" + shopInfo.getSynopsis());
    }
}
