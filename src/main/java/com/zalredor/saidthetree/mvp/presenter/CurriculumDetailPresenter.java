/*
 * Fetches one course order's detail and requests its refund for CurriculumDetailActivity. Both
 * methods follow the same path: show the loader, build an OderShopSubmit from the stored user id,
 * the order id and the login key, serialize it with a lazily created Gson that both calls share,
 * encrypt the JSON and pass it to the service. Every response path dismisses the loader, and the
 * view is updated only when the result status is "1".
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.mvp.model.resultmodel.CurriculumDetailResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CurriculumRefundResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.OderShopSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.CurriculumDetailActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

public class CurriculumDetailPresenter extends cn.droidlover.xdroidmvp.mvp.h<CurriculumDetailActivity> {

    /**
     * Created on first use by either method and reused after that; it stays null until one of them
     * runs.
     */
    private Gson gson;

    /**
     * Detail path: status "1" with non-null rows sends the rows to showOrderDetail; any other
     * status only closes the loader, with no message.
     */
    public void loadDetail(Activity context, String orderId) {
        LoadingUtils.show(context);
        OderShopSubmit oderShopSubmit = new OderShopSubmit(new OderShopSubmit.DataBean(UserPreferences.getUserId(), orderId), UserPreferences.getLoginPfkey());
        // Both methods repeat this lazy check, so either one may run first.
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(oderShopSubmit);
        // Only the encrypted form of the JSON reaches the service call, never the raw text.
        String encryptString = AppUtils.encryptString(json);
        ApiClient.getService().getCurriculumDetail(encryptString)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new cn.droidlover.xdroidmvp.g.a_2() {

                    // Failure path: closes the loader first, then passes the error to showError on
                    // the object b() returns and logs its message.
                    @Override
                    protected void a(cn.droidlover.xdroidmvp.g.d_2 error) {
                        LoadingUtils.dismiss();
                        CurriculumDetailPresenter.this.b().showError(error);
                        cn.droidlover.xdroidmvp.f.b_2.b("onFail", error.getMessage());
                    }

                    @Override
                    public void onNext(Object obj) {
                        // Casts the untyped value to CurriculumDetailResult, the type this request
                        // is read as.
                        handleDetail((CurriculumDetailResult) obj);
                    }

                    public void handleDetail(CurriculumDetailResult detailResult) {
                        LoadingUtils.dismiss();
                        // "1".equals tolerates a null status; any other value, for example "0",
                        // skips the view update, but the loader has already closed.
                        if ("1".equals(detailResult.getStatus())) {
                            CurriculumDetailResult.RowsBean rows = detailResult.getRows();
                            if (rows != null) {
                                CurriculumDetailPresenter.this.b().showOrderDetail(rows);
                            }
                        }
                    }
                });
    }
    /**
     * Refund path: same request body as loadDetail but a different endpoint; errors become a short
     * toast instead of showError, and success hands the whole result to showRefundDialog.
     */
    public void refundCourse(Activity context, String orderId) {
        LoadingUtils.show(context);
        OderShopSubmit oderShopSubmit = new OderShopSubmit(new OderShopSubmit.DataBean(UserPreferences.getUserId(), orderId), UserPreferences.getLoginPfkey());
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(oderShopSubmit);
        String encryptString = AppUtils.encryptString(json);
        ApiClient.getService().getCurriculumRefund(encryptString)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new cn.droidlover.xdroidmvp.g.a_2() {

                    @Override
                    protected void a(cn.droidlover.xdroidmvp.g.d_2 error) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort(error.getMessage());
                        cn.droidlover.xdroidmvp.f.b_2.b("onFail", error.getMessage());
                    }

                    @Override
                    public void onNext(Object obj) {
                        handleRefund((CurriculumRefundResult) obj);
                    }

                    public void handleRefund(CurriculumRefundResult refundResult) {
                        LoadingUtils.dismiss();
                        // Only status "1" opens the dialog; any other status gives no feedback
                        // beyond closing the loader.
                        if ("1".equals(refundResult.getStatus())) {
                            CurriculumDetailPresenter.this.b().showRefundDialog(refundResult);
                        }
                    }
                });
    }
}
