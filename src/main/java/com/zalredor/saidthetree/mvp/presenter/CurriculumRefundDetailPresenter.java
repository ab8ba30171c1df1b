/*
 * Loads one refund's detail for CurriculumRefundDetailActivity. getOrderData builds an
 * OrderAfterSubmit from the refund id and the stored user id and login key, serializes it with
 * Gson and encrypts it with AppUtils.encryptString. It sends the result through getRefundDetail
 * and, when the reply status is "1" and it carries rows, hands those rows to bindRefundDetail.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.mvp.model.resultmodel.RefundDetailResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.OrderAfterSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.CurriculumRefundDetailActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

/**
 * 类：退款详情
 */

public class CurriculumRefundDetailPresenter extends cn.droidlover.xdroidmvp.mvp.h<CurriculumRefundDetailActivity> {

    public void getOrderData(Activity myActivity, String refundId) {
        LoadingUtils.show(myActivity);
        // The middle DataBean field is passed as null; only the refund id and the user id are
        // filled for this request.
        OrderAfterSubmit.DataBean bean = new OrderAfterSubmit.DataBean(refundId, null, UserPreferences.getUserId());
        OrderAfterSubmit orderAfterSubmit = new OrderAfterSubmit(bean, UserPreferences.getLoginPfkey());
        Gson gson = new Gson();
        String json = gson.toJson(orderAfterSubmit);
        String data = AppUtils.encryptString(json);
        ApiClient.getService()
                .getRefundDetail(data)
                .compose(h.d())
                .compose(h.c())
                .compose(((CurriculumRefundDetailActivity) b()).l())
                .subscribe(new a_2() {
                    // Dismisses the indicator and passes the message to b_2.b; no activity method
                    // is called here.
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("PAfterSelling_getOrderData", e.getMessage(), new Object[0]);
                    }

                    @Override
                    public void onNext(Object object) {
                        // The reply is cast to RefundDetailResult and delegated; the indicator is
                        // dismissed inside handleResult.
                        handleResult((RefundDetailResult) object);
                    }

                    public void handleResult(RefundDetailResult result) {
                        LoadingUtils.dismiss();
                        // Nothing is bound when the status is not "1" or getRows returns null, so
                        // the screen keeps whatever it showed before.
                        if ("1".equals(result.getStatus())) {
                            RefundDetailResult.RowsBean rowsBean = result.getRows();
                            if (rowsBean != null) {
                                ((CurriculumRefundDetailActivity) CurriculumRefundDetailPresenter.this.b()).bindRefundDetail(rowsBean);
                            }
                        }
                    }
                });
    }

}
