/*
 * Shows the shell balance and a refreshable, paged list of shell transactions through
 * ShellPursesPresenter. a(Bundle) sets up the recycler. Each onResume asks for the balance and
 * page 1 of the list, and showShellBalance, showBills and showErrorState display the results.
 * Refresh always loads page 1, and load-more passes on the page number the recycler gives.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.f;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.WalletBillAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.CoinListResult;
import com.zalredor.saidthetree.mvp.presenter.ShellPursesPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

/**
 * 贝壳钱包
 */
public class ShellPursesFragment extends f {


    @BindView(R.id.shell_purses_tv)
    TextView shellPursesTv;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;

    private WalletBillAdapter walletBillAdapter;
    private StateView stateView;




    @Override
    public int a() {
        return R.layout.fragment_shell_purses;
    }

    /**
     * A new ShellPursesPresenter is made on each call through createPresenter.
     */
    @Override
    public Object b() {
        return createPresenter();
    }

    public ShellPursesPresenter createPresenter() {
        return new ShellPursesPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        initRecycler();
    }

    private void initRecycler() {


        layoutAppXRecyclerContent.getRecyclerView().a(a);
        if (walletBillAdapter == null) {
            walletBillAdapter = new WalletBillAdapter(a);
            // The item listener only calls super.a and adds no handling of its own.
            walletBillAdapter.a(new c_2<CoinListResult.RowsBean, WalletBillAdapter.ViewHolder>() {
                @Override
                public void a(int position, CoinListResult.RowsBean bean, int id, WalletBillAdapter.ViewHolder holder) {
                    super.a(position, bean, id, holder);
                }
            });
        }
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(walletBillAdapter);
        // Refresh asks for page 1. Load-more forwards the recycler's next page unchanged, so 2
        // requests page 2.
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                ((ShellPursesPresenter) d()).loadCoinList(1);
            }

            @Override
            public void a(int next) {
                ((ShellPursesPresenter) d()).loadCoinList(next);
            }
        });
        // The state view is created once and reused if initRecycler runs again.
        if (stateView == null) {
            stateView = new StateView(a);
        }
        layoutAppXRecyclerContent.b(stateView);//空页面

        layoutAppXRecyclerContent.a(View.inflate(a, R.layout.view_loading, null));//加载中页面

        layoutAppXRecyclerContent.getRecyclerView().b(R.color.app_login_line_color, R.dimen.y1);
        layoutAppXRecyclerContent.c();
        layoutAppXRecyclerContent.getRecyclerView().b();
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);

    }



    @Override
    public void onResume() {
        // Both requests run on every resume, so coming back to the screen reloads the balance and
        // the first page.
        super.onResume();
        ((ShellPursesPresenter) d()).loadCoin();//获取贝壳余额
        ((ShellPursesPresenter) d()).loadCoinList(1);//贝壳交易分页
    }

    public static ShellPursesFragment newInstance() {
        Bundle args = new Bundle();
        ShellPursesFragment createActivityFragment = new ShellPursesFragment();
        createActivityFragment.setArguments(args);
        return createActivityFragment;
    }

    /**
     * 贝壳交易账单
     * @param billList
     * @param currentPageNum
     * @param lastPageNum
     */
    public void showBills(List<CoinListResult.RowsBean> billList, int currentPageNum, int lastPageNum) {
        // currentPageNum above 1 sends billList to walletBillAdapter.b, and 1 or less sends it to
        // walletBillAdapter.a. lastPageNum goes to the recycler together with currentPageNum.
        layoutAppXRecyclerContent.getRecyclerView().a(currentPageNum, lastPageNum);
        layoutAppXRecyclerContent.f();
        if (currentPageNum > 1) {
            walletBillAdapter.b(billList);
        } else {
            walletBillAdapter.a(billList);
        }
    }

    /**
     * 贝壳余额
     * @param shellBalance
     */
    public void showShellBalance(String shellBalance) {
        // The red_envelop_shell_unit resource must hold a placeholder that accepts a String,
        // because shellBalance is formatted into it.
        String  shellStr=String.format(AppUtils.getString2(R.string.red_envelop_shell_unit),shellBalance);
        shellPursesTv.setText(shellStr);
    }

    /**
     * 加载异常
     * @param error
     */
    public void showErrorState(d_2 error) {
        // A null error does nothing. Code 3 shows a fixed no-data text, and any other code shows
        // the error's own message.
        if (error != null) {
            if (error.a() == 3) {
                stateView.setMsg("暂无数据");
                layoutAppXRecyclerContent.b();
            } else {
                stateView.setMsg(error.getMessage());
               layoutAppXRecyclerContent.b();
            }
        }
    }
}
