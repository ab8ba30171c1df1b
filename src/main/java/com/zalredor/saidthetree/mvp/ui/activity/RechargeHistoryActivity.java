/*
 * Shows a paged list of recharge records inside an XRecyclerContentLayout. Page 1 is requested on
 * every onResume and from the list's no-argument callback, while the other callback asks for
 * whatever page it is given. Results reach the list through showHistoryList with their page
 * number, and failures go to the state view through showError. The adapter and state view are
 * created once and reused, and a CountItem event with count 10009 closes the screen.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.RechargeHistoryAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.presenter.RechargeHistoryPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.RechargeHistoryResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

public class RechargeHistoryActivity extends XActivity<RechargeHistoryPresenter> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;

    private StateView stateView;
    private RechargeHistoryAdapter historyAdapter;


    public static void start(Activity activity) {
        a_2.a(activity)
                .a(RechargeHistoryActivity.class)
                .a();
    }

    @Override
    public int a() {
        return R.layout.app_common_title_xrecyclercontent;
    }

    @Override
    public void a(Bundle savedInstanceState) {

        topTvTitleMiddle.setText("充值记录");

        initHistoryList();
    }

    /**
     * 进入该页面 总是重新加载获取当前列表
     */
    @Override
    protected void onResume() {
        super.onResume();

        d().loadHistory(1);
    }

    /**
     * Sets up the list: adapter, paging callbacks, a state view for errors, a loading view and a
     * footer. The adapter and stateView are reused if they already exist, but a new footer is made
     * on every call.
     */
    private void initHistoryList() {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(0, AppUtils.getDimensionPixelSize2(R.dimen.x20),0,0);

        layoutAppXRecyclerContent.getRecyclerView().a(a);
        if (historyAdapter == null) {
            historyAdapter = new RechargeHistoryAdapter(a);
        }

        layoutAppXRecyclerContent.getRecyclerView().setAdapter(historyAdapter);
        // The no-argument callback restarts from page 1, while the int callback passes its page
        // straight to loadHistory.
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2(){

            @Override
            public void a() {

                d().loadHistory(1);
            }

            @Override
            public void a(int page) {

                d().loadHistory(page);
            }
        });

        // stateView must exist before showError runs, because showError writes its message without
        // a null check.
        if (stateView == null) {
            stateView = new StateView(a);
        }

        layoutAppXRecyclerContent.b(stateView);
        layoutAppXRecyclerContent.a(View.inflate(a, R.layout.view_loading, null));

        layoutAppXRecyclerContent.c();

        layoutAppXRecyclerContent.getRecyclerView().b(R.color.transparent,R.dimen.x20);

        RecycleLoadMoreFooter loadMoreFooter  = new RecycleLoadMoreFooter(a);

        layoutAppXRecyclerContent.getRecyclerView().d(loadMoreFooter);
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    @Override
    public RechargeHistoryPresenter b() {
        return new RechargeHistoryPresenter();
    }

    @Override
    public boolean e() {
        return true;
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * currentPage decides how rows reach the adapter: page 1 or lower goes through a(rows), and
     * later pages go through b(rows). For example, a load of page 3 calls b and a reload of page 1
     * calls a. The page numbers are handed to the recycler view before the rows.
     */
    public void showHistoryList(List<RechargeHistoryResult.RowsBean> rows,int currentPage,int pageSize) {

        layoutAppXRecyclerContent.getRecyclerView().a(currentPage,pageSize);
        layoutAppXRecyclerContent.f();

        if (currentPage>1){

            historyAdapter.b(rows);
        }else {

            historyAdapter.a(rows);
        }
    }

    /**
     * A null error is ignored. Error type 3 puts the fixed text 暂无数据 (no data yet) in the state
     * view, and any other type puts the error's own message there. Both branches then call b() on
     * the content layout.
     */
    public void showError(d_2 errorInfo){

        if (errorInfo!=null){

            if (errorInfo.a()!= 3){
                stateView.setMsg(""+errorInfo.getMessage());
                layoutAppXRecyclerContent.b();
            }else {

                stateView.setMsg("暂无数据");
                layoutAppXRecyclerContent.b();
            }
        }
    }

    /**
     * Only count 10009 finishes the screen; other counts are ignored.
     */
    @Override
    public void i() {

        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem countItem) {

                if (10009==countItem.getCount()){
                    finish();
                }
            }
        });
    }
}
