/*
 * Loads the user's course list a page at a time. loadCurriculums builds a ListDataSubmit with the
 * page, a fixed page size of 10 and the user id, serialises it with a lazily created Gson, passes
 * it through AppUtils.encryptString and sends it to getCurriculums. Non-empty rows reach
 * showCourses on b() with a page count; d_2 goes to showError.
 */
package com.zalredor.saidthetree.mvp.presenter;

import com.google.gson.Gson;
import com.zalredor.saidthetree.mvp.model.resultmodel.CurriculumResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ListDataSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.CurriculumActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.util.List;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

public class CurriculumPresenter extends h<CurriculumActivity> {

    /**
     * This is created on first use and reused by later calls.
     */
    private Gson gson;
    /**
     * This also drives the page-count math, so changing it changes both the request and the total.
     */
    private int pageSize = 10;

    public void loadCurriculums(final int page) {
        // Page and page size are sent as strings, e.g. page 2 becomes "2" and "10".
        ListDataSubmit dataSubmit = new ListDataSubmit(new ListDataSubmit.DataBean("" + page, ""+pageSize, UserPreferences.getUserId()),UserPreferences.getLoginPfkey());
        if (gson == null){
            gson = new Gson();
        }
        String json = gson.toJson(dataSubmit);
        String sn = AppUtils.encryptString(json);
        ApiClient.getService().getCurriculums(sn).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).compose(b().l()).subscribe(new a_2() {
            @Override
            public void onNext(Object o) {
                handleCurriculums((CurriculumResult) o);
            }

            public void handleCurriculums(CurriculumResult result) {
                if ("1".equals(result.getStatus())) {
                    // Ceiling division, e.g. total 23 gives (23 + 9) / 10 = 3 pages.
                    int total = (result.getTotal() + pageSize - 1) / pageSize;
                    List<CurriculumResult.RowsBean> list = result.getRows();
                    // A null or empty row list skips showCourses, so a page past the end leaves
                    // the view as it was.
                    if (list != null && list.size() > 0){
                        CurriculumPresenter.this.b().showCourses(list, page, total);
                    }
                }
            }

            @Override
            protected void a(d_2 e) {
                CurriculumPresenter.this.b().showError(e);
                b_2.b("onFail", e.getMessage());
            }
        });
    }
}
