/*
 * Loads one page of the reading ranking and hands it, with the page number and total page count,
 * to showRankingResult called on b(). The ReadRankingSubmit bean is wrapped in RequestWrapper,
 * serialised with Gson and passed through AppUtils.encryptString before the service call. Failures
 * go to handleLoadState, and statuses other than "1" produce no callback.
 */
package com.zalredor.saidthetree.mvp.presenter;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadRankingResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ReadRankingSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.ReadRankingActivity;
import com.zalredor.saidthetree.utils.AppUtils;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

public class ReadRankingPresenter extends h<ReadRankingActivity> {

    /**
     * 加载排行
     *
     * @param page
     * @param pageSize
     * @param poemsId
     * @param type
     */
    public void loadRanking(final String page, final String pageSize, String poemsId, String type) {
        // page, pageSize, poemsId and type are all sent as strings in this constructor order.
        RequestWrapper<ReadRankingSubmit> request = new
                RequestWrapper<>(
                new ReadRankingSubmit(page, pageSize, poemsId, type));
        Gson gson = new Gson();
        String requestString = AppUtils.encryptString(gson.toJson(request));

        ApiClient.getService().getReadRanking(requestString)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2<ReadRankingResult>() {
                    @Override
                    public void onNext(ReadRankingResult o) {
                        handleRanking(o);
                    }

                    public void handleRanking(ReadRankingResult readRankingResult) {
                        if ("1".equals(readRankingResult.getStatus())) {
                            // page and pageSize are parsed only on status "1", so both must be
                            // decimal integers and pageSize must be nonzero. Example: total 45
                            // with pageSize "20" gives (45 + 19) / 20 = 3 pages.
                            int pageSizeInt = Integer.parseInt(pageSize);
                            int total = readRankingResult.getTotal();
                            // 总页数向上取整
                            int totalPages = (total + pageSizeInt - 1) / pageSizeInt;
                            // The whole result is passed, not just its rows, together with the
                            // page number parsed back from the request string.
                            ReadRankingPresenter.this.b().showRankingResult(readRankingResult, Integer.parseInt(page), totalPages);
                        }
                    }

                    @Override
                    protected void a(d_2 e) {

                        ReadRankingPresenter.this.b().handleLoadState(e);
                        b_2.b("getRankingData", e.getMessage(), new Object[0]);
                    }
                });
    }

}
