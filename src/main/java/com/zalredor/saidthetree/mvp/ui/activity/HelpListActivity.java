/*
 * Shows a paged help list. Setup sets the title and wires the recycler view with an adapter, a
 * refresh/load-more listener, an error view and a loading view, then calls loadHelpList(1).
 * Results come back through onDataLoaded, which hands rows to the adapter, or through showError,
 * which fills the shared StateView and switches the content layout to it. Tapping a row opens its
 * help URL in WebActivity only when the row's id is not empty. initRecyclerView must run before
 * either callback, because both use the adapter and stateView it creates.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.HelpListAdapter;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.mvp.model.resultmodel.HelpListResult;
import com.zalredor.saidthetree.mvp.presenter.HelpListPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

/**
 * 帮助
 */
public class HelpListActivity extends XActivity<HelpListPresenter> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;
    /**
     * Created once in initRecyclerView; it must exist before onDataLoaded is called.
     */
    private HelpListAdapter adapter;
    /**
     * One instance is reused for every error state, so its text and retry listener are overwritten
     * on each showError call.
     */
    private StateView stateView;

    @Override
    public int a() {
        return R.layout.app_common_title_xrecyclercontent;
    }

    @Override
    public HelpListPresenter b() {
        return new HelpListPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("帮助");
        initRecyclerView();
        // The first page is requested only after initRecyclerView has put the list into its
        // loading state, so the loading view shows until a callback arrives.
        d().loadHelpList(1);
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    public static void start(Activity from) {
        a_2.a(from).a(HelpListActivity.class).a();
    }

    private void initRecyclerView() {
        layoutAppXRecyclerContent.getRecyclerView().a(a);
        // The null check keeps an existing adapter, and its click listener, if this method runs
        // again.
        if (adapter == null) {
            adapter = new HelpListAdapter(a);
            adapter.a(new c_2<HelpListResult.RowsBean, HelpListAdapter.ViewHolder>() {
                @Override
                public void a(int position, HelpListResult.RowsBean childData, int viewType,
                                           HelpListAdapter.ViewHolder holder) {
                    // A row whose id ends up empty has no detail page, so a toast is shown instead
                    // of opening WebActivity.
                    String id = AppUtils.emptyIfBlank(childData.getId());
                    if (!StringUtils.isEmpty((CharSequence) id)) {
                        String helpUrl = ApiClient.getAppHelpUrl(id);
                        WebActivity.start(HelpListActivity.this.a, helpUrl, "帮助");
                    } else {
                        ToastUtils.showShort("暂无详情");
                    }
                }
            });
        }
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(adapter);
        // A pull-to-refresh always reloads page 1, while load-more passes the page number from the
        // recycler view straight to loadHelpList, for example 3 for the third page.
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                HelpListActivity.this.d().loadHelpList(1);
            }

            @Override
            public void a(int loadMoreCount) {
                HelpListActivity.this.d().loadHelpList(loadMoreCount);
            }
        });
        if (stateView == null) {
            stateView = new StateView(a);
        }
        // The StateView is registered as the error view and the inflated view_loading as the
        // loading view, before the loading state is shown.
        layoutAppXRecyclerContent.b(stateView);
        layoutAppXRecyclerContent.a(View.inflate(a, R.layout.view_loading, null));
        layoutAppXRecyclerContent.c();//显示加载中
        layoutAppXRecyclerContent.getRecyclerView().b();
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);//开启下拉刷新
    }

    @OnClick({ R.id.top_iv_icon_left})
    public void onViewClicked() {
        finish();
    }

    public void onDataLoaded(List<HelpListResult.RowsBean> data, int currentPage, int pages) {
        layoutAppXRecyclerContent.getRecyclerView().a(currentPage, pages);
        layoutAppXRecyclerContent.f();//显示数据

        // Pages after the first go to adapter.b and page 1 goes to adapter.a. For example,
        // currentPage 2 calls b(data), while a refresh that returns currentPage 1 calls a(data).
        if (currentPage > 1) {
            adapter.b(data);
        } else {
            adapter.a(data);
        }
    }

    public void showError(d_2 errorBean) {
        // A null error is ignored and the current view stays as it is.
        if (errorBean == null) {
            return;
        }
        String msg = errorBean.getMessage();
        int type = errorBean.a();
        switch (type) {
            // Only this case sets up the retry button, and retrying reloads page 1.
            case 1://网络错误
                stateView.setMsg("网络异常");
                stateView.setButtonMsg("点击重试");
                stateView.setRelodingVisibility(View.VISIBLE);
                stateView.setRelodingClickListener(new StateView.ReloadListener() {
                    @Override
                    public void onReload() {
                        HelpListActivity.this.d().loadHelpList(1);
                    }
                });
                layoutAppXRecyclerContent.b();//显示错误
                break;
            case 3://无数据
                stateView.setMsg("暂无数据");
                layoutAppXRecyclerContent.b();//显示错误
                break;
            default:
                // Any other type shows the message text carried by the error.
                stateView.setMsg(msg);
                layoutAppXRecyclerContent.b();//显示错误
                break;
        }
    }
}
