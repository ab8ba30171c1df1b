/*
 * Pages through the user's recharge history ten records at a time. Each non-empty page goes to b()
 * with its page number and the total page count.
 */
package com.zalredor.saidthetree.mvp.presenter;

import com.google.gson.Gson;
import com.zalredor.saidthetree.mvp.model.resultmodel.RechargeHistoryResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ListDataSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.RechargeHistoryActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.util.List;

public class RechargeHistoryPresenter extends cn.droidlover.xdroidmvp.mvp.h<RechargeHistoryActivity> {

    /**
     * The fixed page size is used both in the request and in the page count below, so changing it
     * changes both together.
     */
    private int pageSize = 10;
    private Gson gson;

    public void loadHistory(final int pageNumber) {
        // Page number and size are sent as strings built by concatenation, together with the user
        // id and the login pfkey.
        ListDataSubmit submit = new ListDataSubmit(new ListDataSubmit.DataBean("" + pageNumber, "" + pageSize,
                UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        if (gson == null) {
            gson = new Gson();
        }
        String encryptString = AppUtils.encryptString(gson.toJson(submit));
        ApiClient.getService().getRechargeHistory(encryptString).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).
                compose(b().l()).subscribe(new cn.droidlover.xdroidmvp.g.a_2() {
            @Override public void onNext(Object o) {
                handleResult((RechargeHistoryResult) o);
            }

            public void handleResult(RechargeHistoryResult result) {
                if ("1".equals(result.getStatus())) {
                    // Ceiling division gives the page count. A total of 23 gives (23 + 9) / 10 =
                    // 3, a total of 30 gives 39 / 10 = 3, and a total of 0 gives 0.
                    int pageTotal = (result.getTotal() + pageSize - 1) / pageSize;
                    List<RechargeHistoryResult.RowsBean> rowsBeanList = result.getRows();

                    // An empty page is not forwarded, so showHistoryList only receives lists with
                    // rows. Failures go to showError instead.
                    if (rowsBeanList != null && rowsBeanList.size() > 0) {
                        RechargeHistoryPresenter.this.b().showHistoryList(rowsBeanList, pageNumber, pageTotal);
                    }
                }
            }

            @Override protected void a(cn.droidlover.xdroidmvp.g.d_2 e) {
                RechargeHistoryPresenter.this.b().showError(e);
                cn.droidlover.xdroidmvp.f.b_2.b("onFail", e.getMessage(), new Object[0]);
            }
        });
    }
}
