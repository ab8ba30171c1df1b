/*
 * Wallet screen that shows the balance and a paged bill list. Setup styles the top bar, builds a
 * pop-up menu for the right icon and configures the recycler content layout. The layout's refresh
 * and load-more callbacks both ask WalletPresenter2 for a page of the coin list. Every resume
 * reloads the balance and page 1. showBalance, showBills and showError put the results on screen,
 * and errors appear as a StateView message; a CountItem event of 10009 closes the screen.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.c.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.WalletBillAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.CoinListResult;
import com.zalredor.saidthetree.mvp.presenter.WalletPresenter2;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.widget.StateView;
import com.zalredor.saidthetree.widget.WalletPopWindows;

import java.util.List;

public class WalletActivity extends XActivity {

    @BindView(R.id.top_iv_icon_right)
    ImageView topIvIconRight;
    @BindView(R.id.wallet_balance)
    TextView walletBalance;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;

    /**
     * Created once in initPopWindow during setup, and shown anchored to the right top-bar icon
     * when that icon is clicked.
     */
    private WalletPopWindows popWindows;

    //record
    private WalletBillAdapter billAdapter;
    /**
     * Shared by initRecycler, which creates and installs it, and showError, which sets its
     * message. It stays null until initRecycler runs.
     */
    private StateView stateView;


    @Override
    public Object b() {
        return createPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // The top bar layout is shared with other screens, so its background, title, title colour
        // and right icon are set in code for this one.
        topLlParents.setBackgroundResource(R.drawable.color_change_green_shape);
        topTvTitleMiddle.setText("钱包");
        topTvTitleMiddle.setTextColor(AppUtils.getColor(R.color.white));
        topIvIconRight.setImageResource(R.mipmap.p_wallet_more);
        initPopWindow();
        initRecycler();
    }

    @Override
    protected void onResume() {
        // Both loads run on every resume, so the balance and the first page of bills refresh when
        // the user comes back from the recharge or history screens.
        super.onResume();
        ((WalletPresenter2) d()).loadCoin();
        ((WalletPresenter2) d()).loadCoinList(1);
    }

    private void initPopWindow(){
        popWindows = new WalletPopWindows(a);
        popWindows.setOptionListener(new WalletPopWindows.OptionListener() {
            @Override
            public void onOptionSelected(boolean isRefresh) {
                //这里处理选中之后的跳转
                if(isRefresh){
                    HelpListActivity.start(a);
                }else{
                    RechargeHistoryActivity.start(a);
                }
            }
        });
    }

    private void initRecycler(){
        layoutAppXRecyclerContent.getRecyclerView().a(a);
        // The adapter and the StateView are built only while still null, so a repeat call reuses
        // them instead of creating new ones.
        if (billAdapter == null) {
            billAdapter = new WalletBillAdapter(a);
            billAdapter.a(new c_2<CoinListResult.RowsBean, WalletBillAdapter.ViewHolder>() {
                @Override
                public void a(int position, CoinListResult.RowsBean coin, int action, WalletBillAdapter.ViewHolder holder) {
                    super.a(position, coin, action, holder);
                }
            });
        }
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(billAdapter);
        // Both callbacks go through the same presenter method. The one without an argument reloads
        // page 1, and the indexed one loads the page number it is given.
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                ((WalletPresenter2) WalletActivity.this.d()).loadCoinList(1);
            }

            @Override
            public void a(int index) {
                ((WalletPresenter2) WalletActivity.this.d()).loadCoinList(index);
            }
        });

        if (stateView == null) {
            stateView = new StateView(a);
        }

        layoutAppXRecyclerContent.b(stateView);

        View loadingView = View.inflate(a, R.layout.view_loading, null);
        layoutAppXRecyclerContent.a(loadingView);
        layoutAppXRecyclerContent.getRecyclerView().b(R.color.app_login_line_color, R.dimen.y1);
        layoutAppXRecyclerContent.c();
        layoutAppXRecyclerContent.getRecyclerView().b();
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);
    }

    public WalletPresenter2 createPresenter() {
        return new WalletPresenter2();
    }

    @Override
    public int a() {
        return R.layout.activity_wallet;
    }

    @OnClick({R.id.top_iv_icon_left, R.id.top_iv_icon_right, R.id.wallet_tv_recharge})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_iv_icon_right:
                popWindows.show(topIvIconRight);
                break;
            case R.id.wallet_tv_recharge:
                RechargeCenterActivity.start(a);
                break;
            default:
                break;
        }
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    @Override
    public boolean e() {
        return true;
    }

    public void showBills(List<CoinListResult.RowsBean> rows, int count, int pageSize) {
        layoutAppXRecyclerContent.getRecyclerView().a(count, pageSize);
        layoutAppXRecyclerContent.f();
        // The same count and pageSize go to the recycler view first. A count above 1 then hands
        // the rows to the adapter's b, and a count of 1 or less hands them to a.
        if(count>1){
            billAdapter.b(rows);
        }else{
            billAdapter.a(rows);
        }

    }

    public void showBalance(String balance) {
        walletBalance.setText(balance);
    }

    public void showError(cn.droidlover.xdroidmvp.g.d_2 errorBean) {
        if (errorBean != null) {
            // A null error changes nothing. An error whose a() value is 3 shows a fixed
            // placeholder text instead of its own message, and both branches then make the same
            // content layout call.
            if (errorBean.a() != 3) {
                stateView.setMsg(errorBean.getMessage());
                layoutAppXRecyclerContent.b();
            } else {
                stateView.setMsg("暂无数据");
                layoutAppXRecyclerContent.b();
            }
        }
    }

    @Override
    public void i() {
        // Closes this screen when a CountItem with count 10009 arrives; other counts are ignored.
        a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem countItem) {
                if (10009 == countItem.getCount()) {
                    finish();
                }

            }
        });
    }
}
