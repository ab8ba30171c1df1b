/*
 * Loads help entries page by page for HelpListActivity and reports each page together with the
 * total page count. The caller passes the page number, and the page size is fixed at 10.
 */
package com.zalredor.saidthetree.mvp.presenter;

import com.google.gson.Gson;
import com.zalredor.saidthetree.mvp.model.resultmodel.HelpListResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ListDataSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.HelpListActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;

import java.util.List;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class HelpListPresenter extends cn.droidlover.xdroidmvp.mvp.h<HelpListActivity> {

    /**
     * Sent with each request and used again to derive the page count, so both uses always share
     * one value.
     */
    private int pageSize = 10;
    /**
     * Created on the first load and reused for every later page.
     */
    private Gson gson;

    public void loadHelpList(final int page){
        ListDataSubmit listData = new ListDataSubmit(
                new ListDataSubmit.DataBean(page + "", pageSize + ""));
        if (gson == null) {
            gson = new Gson();
        }
        String listStr = gson.toJson(listData);
        String encodedPwd = AppUtils.encryptString(listStr);
        ApiClient.getService().getHelpList(encodedPwd).compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<HelpListResult>(){

                    @Override
                    public void onNext(HelpListResult result) {
                        handleResult(result);
                    }

                    public void handleResult(HelpListResult result) {
                        if ("1".equals(result.getStatus())) {
                            // Ceiling division: a total of 23 gives (23 + 9) / 10 = 3 pages, 20
                            // gives 29 / 10 = 2, and 0 gives 0.
                            int pageCount = (result.getTotal() + pageSize - 1) / pageSize;
                            List<HelpListResult.RowsBean> list = result.getRows();
                            // A null or empty row list calls nothing on the view, even with status
                            // "1".
                            if (list != null && list.size() > 0) {
                                HelpListPresenter.this.b().onDataLoaded(list, page, pageCount);
                            }
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        // The exception itself is handed to showError; this is the only path here
                        // that reaches the view without data.
                        HelpListPresenter.this.b().showError(e);
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }
}
