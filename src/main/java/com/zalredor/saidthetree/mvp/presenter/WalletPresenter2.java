/*
 * Loads the user's coin balance and a paged list of coin records for WalletActivity. Both requests
 * build a submit model from the user id and login key in UserPreferences, serialize it with a
 * lazily created Gson held in a field, encrypt it with AppUtils.encryptString and send it through
 * ApiClient. The list path derives a page count from pageSize, the same size it sends, and calls
 * showBills only for non-empty pages. The balance path shows the returned coin value, or "0" on
 * failure.
 */
package com.zalredor.saidthetree.mvp.presenter;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.mvp.model.resultmodel.CoinListResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CoinResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ListDataSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.UnBoundMode;
import com.zalredor.saidthetree.mvp.ui.activity.WalletActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.util.List;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

/**
 * 星币
 */
public class WalletPresenter2 extends h<WalletActivity> {


    /**
     * Created on first use by either load method and reused afterwards; both methods check for
     * null before serializing.
     */
    private Gson gson;
    private int pageSize= 10;

    /*
     * @Description 加载星币列表
     */
    public void loadCoinList(int page) {


        // Page and page size are sent as strings; for example, page 2 becomes "2" and pageSize
        // becomes "10".
        ListDataSubmit recved = new ListDataSubmit(new ListDataSubmit.DataBean("" + page, "" + pageSize, UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey());

        if (gson == null) {
            gson = new Gson();
        }

        String s = gson.toJson(recved);
        String ret = AppUtils.encryptString(s);
        ApiClient.getService().getCoinList(ret)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CoinListResult) o);
                    }

                    public void handleResult(CoinListResult result) {
                        if ("1".equals(result.getStatus())) {
                            // Ceiling division: a total of 31 gives (31 + 9) / 10 = 4 pages, and a
                            // total of 30 gives 3.
                            int totalPages = (result.getTotal() + pageSize - 1) / pageSize;
                            List<CoinListResult.RowsBean> rows = result.getRows();
                            // A null or empty page is never forwarded, so the activity gets no
                            // call for a page past the end or for an empty wallet and must handle
                            // that silence itself.
                            if (rows != null && rows.size() > 0) {
                                WalletPresenter2.this.b().showBills(rows,page,totalPages);
                            }
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        // Failures reach showError so the activity can show an error state; a
                        // non-"1" status, by contrast, produces no call.
                        WalletPresenter2.this.b().showError(e);
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }



    /*
     * @Description 查询星币
     */
    public void loadCoin() {


        UnBoundMode submitModel = new UnBoundMode(new UnBoundMode.DataBean(UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        if (gson == null) {
            gson = new Gson();
        }
        String s = gson.toJson(submitModel);
        String ret = AppUtils.encryptString(s);
        ApiClient.getService().getCoin(ret)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CoinResult) o);
                    }

                    public void handleResult(CoinResult result) {
                        if ("1".equals(result.getStatus())) {
                            // A status other than "1" leaves whatever balance is already shown.
                            WalletPresenter2.this.b().showBalance(result.getCoin());
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        // A failure shows "0" as the balance instead of an error, so the screen
                        // always receives a value.
                        WalletPresenter2.this.b().showBalance("0");
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }
}
