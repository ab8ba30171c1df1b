/*
 * Loads the current user's logistics messages a page at a time and deletes single messages. Both
 * requests are built from the user id and login key in UserPreferences, serialized with a Gson
 * shared by the two methods, encrypted with AppUtils.encryptString and sent through ApiClient.
 * Loaded rows go to onDataLoaded and errors to onError through b(). A successful delete reloads
 * page 1.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.LogisticsMessageResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.DeleteInteractionSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.ListDataSubmit;
import com.zalredor.saidthetree.mvp.ui.fragment.LogisticsMessageFragment;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

import java.util.List;

public class LogisticsMessagePresenter extends h<LogisticsMessageFragment> {

    /**
     * Built on first use by either method and then kept for every later call.
     */
    private Gson gson;
    /**
     * Fixed page size sent with each list request and reused as the divisor when counting pages.
     */
    private int pageSize = 10;

    /**
     * page is final because the callback passes it back with the rows.
     */
    public void loadMessages(final int page) {
        ListDataSubmit listDataSubmit = new ListDataSubmit(new ListDataSubmit.DataBean(page + "", pageSize + "", UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey());
        if (gson == null) gson = new Gson();
        String body = AppUtils.encryptString(gson.toJson(listDataSubmit));
        ApiClient.getService().getLogisticsMessages(body).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().o()).subscribe(new a_2<LogisticsMessageResult>() {
            @Override
            protected void a(d_2 e) {
                // The error is handed to onError before its message is logged.
                LogisticsMessagePresenter.this.b().onError(e);
                b_2.b("onFail", e.getMessage());

            }

            @Override
            public void onNext(LogisticsMessageResult incomeResult) {
                // Responses with any status other than "1" are dropped without updating the list.
                if ("1".equals(incomeResult.getStatus())) {
                    int total = incomeResult.getTotal();
                    // Whole pages, rounded up: a total of 31 with pageSize 10 gives 31 % 10 = 1,
                    // so 3 + 1 = 4 pages; a total of 0 gives 0.
                    if (total % pageSize == 0) {
                        total = total / pageSize;
                    } else {
                        total = total / pageSize + 1;
                    }
                    List<LogisticsMessageResult.RowsBean> rowsBeen = incomeResult.getRows();
                    // Nothing is forwarded for a null or empty row list, so the caller keeps its
                    // current rows.
                    if (rowsBeen != null && rowsBeen.size() > 0) {
                        LogisticsMessagePresenter.this.b().onDataLoaded(rowsBeen, page, total);
                    }
                }
            }
        });
    }

    /**
     * Uses the same DeleteInteractionSubmit shape and submitMessageAction endpoint as the
     * interaction message delete; context only anchors the loading indicator.
     */
    public void deleteMessage(Activity context, String id) {
        LoadingUtils.show(context);
        DeleteInteractionSubmit deleteInteractionSubmit = new DeleteInteractionSubmit(new DeleteInteractionSubmit.DataBean(UserPreferences.getUserId(),id),
                UserPreferences.getLoginPfkey());
        if (gson == null) gson = new Gson();
        String body = AppUtils.encryptString(gson.toJson(deleteInteractionSubmit));
        ApiClient.getService().submitMessageAction(body).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().o()).subscribe(new a_2<BaseResult>() {
            @Override
            protected void a(d_2 e) {
                // Closes the indicator and shows the error text, so a failed delete still ends the
                // loading state.
                LoadingUtils.dismiss();
                ToastUtils.showShort(e.getMessage());
                b_2.b("onFail", e.getMessage());

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LoadingUtils.dismiss();
                if ("1".equals(baseResult.getStatus())) {
                    ToastUtils.showShort("删除成功");
                    // Starts again from page 1 so the list reflects the removal.
                    loadMessages(1);
                }
            }
        });
    }
}
