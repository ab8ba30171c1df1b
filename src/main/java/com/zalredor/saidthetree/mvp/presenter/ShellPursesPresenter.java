/*
 * Loads the shell wallet's bill list page by page, and its balance, for ShellPursesFragment. Both
 * methods build a request from the stored user id and login key and serialize it with a Gson
 * instance created on first use and kept in the gson field. They encrypt the JSON with
 * AppUtils.encryptString and send it through ApiClient. Unlike the activity presenters, neither
 * method shows a loading indicator. The list reply is turned into a total page count before
 * showBills is called, and the balance reply feeds showShellBalance.
 */
package com.zalredor.saidthetree.mvp.presenter;

import com.google.gson.Gson;
import com.zalredor.saidthetree.mvp.model.resultmodel.CoinListResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CoinResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ListDataSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.UnBoundMode;
import com.zalredor.saidthetree.mvp.ui.fragment.ShellPursesFragment;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.util.List;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

/**
 * 类：贝壳钱包
 */

public class ShellPursesPresenter extends cn.droidlover.xdroidmvp.mvp.h<ShellPursesFragment> {

    /**
     * Fixed page size, sent with each list request and reused to derive the total page count.
     */
    private int pageSize = 10;
    /**
     * Created lazily by whichever method runs first, then shared by both.
     */
    private Gson gson;

    //贝壳账单
    public void loadCoinList(final int pageIndex) {
        // pageIndex and pageSize are sent as strings; for example, page 2 with size 10 becomes "2"
        // and "10".
        ListDataSubmit.DataBean dataBean = new ListDataSubmit.DataBean(pageIndex + "", pageSize + "", UserPreferences.getUserId());
        ListDataSubmit listDataSubmit = new ListDataSubmit(dataBean, UserPreferences.getLoginPfkey());
        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(listDataSubmit);
        String data = AppUtils.encryptString(json);
        ApiClient.getService()
                .getCoinList(data)
                .compose(h.d())
                .compose(h.c())
                .compose(((ShellPursesFragment) b()).o())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object object) {
                        handleListResult((CoinListResult) object);
                    }

                    public void handleListResult(CoinListResult coinListResult) {
                        if ("1".equals(coinListResult.getStatus())) {
                            //判断总页数
                            int totalCount = coinListResult.getTotal();
                            // Ceiling division: 25 records give (25 + 9) / 10 = 3 pages, 20
                            // records give 29 / 10 = 2, and 0 records give 0.
                            int totalPageCount = (totalCount + pageSize - 1) / pageSize;
                            List<CoinListResult.RowsBean> rowsBeans = coinListResult.getRows();
                            // showBills is skipped for a null or empty row list, so the fragment
                            // receives no call when a page has no rows.
                            if (rowsBeans != null && rowsBeans.size() > 0) {
                                ((ShellPursesFragment) ShellPursesPresenter.this.b()).showBills(rowsBeans, pageIndex, totalPageCount);
                            }
                        }
                    }

                    // Hands e to the fragment's showErrorState, then passes the message to b_2.b.
                    @Override
                    protected void a(d_2 e) {
                        ((ShellPursesFragment) ShellPursesPresenter.this.b()).showErrorState(e);
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

    //贝壳余额
    public void loadCoin() {
        UnBoundMode.DataBean dataBean = new UnBoundMode.DataBean(UserPreferences.getUserId());
        UnBoundMode unBoundMode = new UnBoundMode(dataBean, UserPreferences.getLoginPfkey());
        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(unBoundMode);
        String data = AppUtils.encryptString(json);
        ApiClient.getService()
                .getCoin(data)
                .compose(h.d())
                .compose(h.c())
                .compose((((ShellPursesFragment) b()).o()))
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object object) {
                        handleCoinResult((CoinResult) object);
                    }

                    public void handleCoinResult(CoinResult coinResult) {
                        // A status other than "1" leaves the balance display untouched.
                        if ("1".equals(coinResult.getStatus())) {
                            ((ShellPursesFragment) ShellPursesPresenter.this.b()).showShellBalance(coinResult.getCoin());
                        }
                    }

                    // This path sets the balance display to "0" rather than showing an error
                    // state.
                    @Override
                    protected void a(d_2 e) {
                        ((ShellPursesFragment) ShellPursesPresenter.this.b()).showShellBalance("0");
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

}
