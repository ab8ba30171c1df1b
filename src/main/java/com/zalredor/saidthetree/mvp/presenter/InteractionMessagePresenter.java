/*
 * Fetches the current user's interaction messages a page at a time and deletes single messages,
 * using one request pattern for both. Each request object is built from the user id and login key
 * in UserPreferences, serialized with a shared Gson that is created lazily, encrypted with
 * AppUtils.encryptString and sent through ApiClient. Results are passed on through b(), and a
 * successful delete triggers a reload from page 1.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.InteractionMessageResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.DeleteInteractionSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.ListDataSubmit;
import com.zalredor.saidthetree.mvp.ui.fragment.InteractionMessageFragment;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

import java.util.List;

public class InteractionMessagePresenter extends h<InteractionMessageFragment> {

    /**
     * Created by whichever method runs first, then reused for every later request from this
     * presenter.
     */
    private Gson gson;
    /**
     * Rows asked for per page, and also the divisor for the page count, so the request size and
     * the computed page total always agree.
     */
    private int pageSize = 10;

    /**
     * page is sent as a string along with pageSize and is handed back with the rows, so the caller
     * knows which page they fill.
     */
    public void loadMessages(final int page) {
        ListDataSubmit listDataSubmit = new ListDataSubmit(new ListDataSubmit.DataBean(page + "", pageSize + "", UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey());
        if (gson == null) gson = new Gson();
        String body = AppUtils.encryptString(gson.toJson(listDataSubmit));
        ApiClient.getService().getInteractionMessages(body).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().o()).subscribe(new a_2<InteractionMessageResult>() {
            @Override
            protected void a(d_2 e) {
                InteractionMessagePresenter.this.b().showError(e);
                b_2.b("onFail", e.getMessage());

            }

            @Override
            public void onNext(InteractionMessageResult incomeResult) {
                // Only a status of "1" is handled; any other status leaves the list as it was.
                if ("1".equals(incomeResult.getStatus())) {
                    int total = incomeResult.getTotal();
                    // Rounds the item total up to whole pages: 25 items with pageSize 10 gives 25
                    // % 10 = 5, so 25 / 10 + 1 = 3 pages, while 20 items give exactly 2.
                    if (total % pageSize == 0) {
                        total = total / pageSize;
                    } else {
                        total = total / pageSize + 1;
                    }
                    List<InteractionMessageResult.RowsBean> rowsBeen = incomeResult.getRows();
                    // A null or empty row list forwards nothing, so the page already shown stays
                    // in place.
                    if (rowsBeen != null && rowsBeen.size() > 0) {
                        InteractionMessagePresenter.this.b().showMessages(rowsBeen, page, total);
                    }
                }
            }
        });
    }

    /**
     * context is used only to show the loading indicator; id names the message to delete for the
     * current user.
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
                // The indicator is closed on this path as well as in onNext, so it does not stay
                // up once the request has ended.
                LoadingUtils.dismiss();
                ToastUtils.showShort(e.getMessage());
                b_2.b("onFail", e.getMessage());

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LoadingUtils.dismiss();
                if ("1".equals(baseResult.getStatus())) {
                    ToastUtils.showShort("删除成功");
                    // Reloads from page 1 rather than the current page, so after a delete the list
                    // starts again from the top.
                    loadMessages(1);
                }
            }
        });
    }
}
