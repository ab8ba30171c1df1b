/*
 * Shows a paged list of art goods. The screen reads a title and a query string from its Intent,
 * requests page 1, and hands each page of results to ArtGoodsListAdapter through showGoods;
 * failures arrive through showError. Every request, whether it is the first load, one of the
 * list's two page callbacks or the retry button, passes the same stored params and leaves the two
 * trailing arguments empty. Tapping a row of type 2001 opens ArtGoodDetailActivity.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xrecyclerview.c_2;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.ArtGoodsListAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtGoodResultModel;
import com.zalredor.saidthetree.mvp.presenter.ArtGoodsListPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

public class ArtGoodsListActivity extends XActivity<ArtGoodsListPresenter> {

    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;
    /**
     * 标题
     */
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    /**
     * 列表请求参数，来自Intent
     */
    private String params;
    /**
     * Built only once in initRecyclerView and reused. showGoods depends on it being set before any
     * result arrives.
     */
    private ArtGoodsListAdapter goodsAdapter;

    /**
     * 页面状态
     */
    private StateView stateView;

    @Override
    public int a() {
        return R.layout.app_common_title_xrecyclercontent;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        //接收数据
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // The title is set only when the extra has text. Otherwise the layout's own text stays.
        if (!StringUtils.isEmpty(title)) {
            topTvTitleMiddle.setText(title);
        }
        // Runs before the first request is sent, so the adapter already exists when showGoods is
        // called with page 1.
        initRecyclerView();
        params = intent.getStringExtra("params");
        if (StringUtils.isEmpty(params)) {
            params = "";
        }
        d().loadArtGoodsList(1, params, "", "");
    }

    private void initRecyclerView() {
        layoutAppXRecyclerContent.getRecyclerView().a(a);
        // The null guard means a second call reuses the existing adapter and its click listener
        // instead of building new ones.
        if (goodsAdapter == null) {
            goodsAdapter = new ArtGoodsListAdapter(a);
            goodsAdapter.a(new c_2<ArtGoodResultModel.RowsBean, ArtGoodsListAdapter.ViewHolder>() {
                @Override
                public void a(int position, ArtGoodResultModel.RowsBean rowsBean, int rowType, ArtGoodsListAdapter.ViewHolder holder) {
                    // Only rows whose type is 2001 open a detail page. Taps on rows of any other
                    // type are ignored.
                    if (2001 == rowType) {
                        ArtGoodDetailActivity.start(a, rowsBean.getId(), AppUtils.emptyIfBlank(rowsBean.getName()));
                    }
                }
            });
        }

        layoutAppXRecyclerContent.getRecyclerView().setAdapter(goodsAdapter);
        // Both callbacks read the params field when they fire, not when they are created, so they
        // always use the value stored during setup.
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                // The no-argument callback always restarts from page 1.
                d().loadArtGoodsList(1, params, "", "");
            }

            @Override
            public void a(int page) {
                d().loadArtGoodsList(page, params, "", "");
            }
        });
        // One StateView is kept for the whole screen. showError later edits this same instance
        // rather than creating a new one.
        if (stateView == null) {
            stateView = new StateView(a);
        }
        layoutAppXRecyclerContent.b(stateView);
        layoutAppXRecyclerContent.a(View.inflate(a, R.layout.view_loading, null));
        layoutAppXRecyclerContent.c();
        layoutAppXRecyclerContent.getRecyclerView().b();
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }


    @Override
    public ArtGoodsListPresenter b() {
        return new ArtGoodsListPresenter();
    }


    /**
     * The keys given here, title and params, are the exact names the setup method reads back from
     * the Intent.
     */
    public static void start(Activity activity, String title, String params) {
        a_2.a(activity)
                .a(ArtGoodsListActivity.class)
                .a("title", title)
                .a("params", params)
                .a();
    }


    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * @param goodsList
     * @param page      当前页
     * @param pages     总页数
     */
    public void showGoods(List<ArtGoodResultModel.RowsBean> goodsList, int page, int pages) {
        // The page counters go to the recycler view before the adapter changes.
        layoutAppXRecyclerContent.getRecyclerView().a(page, pages);
        layoutAppXRecyclerContent.f();
        // Page 2 of 5, for example, takes the b path. Page 1, or any value below 2, takes the a
        // path.
        if (page > 1) {
            goodsAdapter.b(goodsList);
        } else {
            goodsAdapter.a(goodsList);
        }
    }


    /**
     * A null error does nothing. Code 1 gets a retry button, code 3 shows a no-data message, and
     * any other code shows the error's own message.
     */
    public void showError(d_2 errorInfo) {
        if (errorInfo != null) {
            String msg = errorInfo.getMessage();
            switch (errorInfo.a()) {
                //网络异常
                case 1:
                    stateView.setMsg("网络异常");
                    stateView.setButtonMsg("点击重试");
                    stateView.setRelodingVisibility(View.VISIBLE);
                    // The listener is replaced each time code 1 arrives. A retry reloads page 1
                    // with the stored params.
                    stateView.setRelodingClickListener(new StateView.ReloadListener() {
                        @Override
                        public void onReload() {
                            d().loadArtGoodsList(1, params, "", "");
                        }
                    });
                    layoutAppXRecyclerContent.b();
                    break;
                //没有数据
                case 3:
                    stateView.setMsg("暂无数据");
                    layoutAppXRecyclerContent.b();
                    break;
                //另外的其他情况
                default:
                    // This message comes from errorInfo.getMessage() and may be null.
                    stateView.setMsg(msg);
                    layoutAppXRecyclerContent.b();
                    break;
            }
        }
    }
}
