/*
 * Backs the after-sale detail screen: it fetches the after-sale record for an order line,
 * withdraws an after-sale request and confirms receipt. Each method shows a loading indicator and
 * builds an OrderAfterSubmit with the user id and login key from UserPreferences. It then encrypts
 * the Gson JSON with AppUtils.encryptString and calls the matching ApiClient service method. The
 * indicator is dismissed in both handleResult and a(). After a withdraw or receipt confirmation
 * returns status "1", the view's loadDetail is called so the shown record is refreshed.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.AfterSellingResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.OrderAfterSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.AfterSellingActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

public class AfterSellingPresenter extends cn.droidlover.xdroidmvp.mvp.h<AfterSellingActivity> {


    /**
     * Sends orderId, orderInfoId and the user id. On status "1", only a non-null rows object
     * reaches showDetail, so a "1" response without rows leaves the screen unchanged.
     */
    public void getOrderData(Activity mActivity, String orderId, String orderInfoId) {
        LoadingUtils.show(mActivity);
        OrderAfterSubmit loginSubmit = new OrderAfterSubmit(
                new OrderAfterSubmit.DataBean(orderId, orderInfoId,UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey()
        );

        String params = AppUtils.encryptString(new Gson().toJson(loginSubmit));
        ApiClient.getService().getAfterSelling(params)
                .compose(h.d())
.compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<AfterSellingResult>() {
                    @Override
                    public void onNext(AfterSellingResult o) {
                        AfterSellingResult result = o;
                        handleResult(result);
                    }

                    @Override
                    protected void a(d_2 ex) {
                        // Only dismisses the indicator and logs; no message is shown to the user
                        // on this path.
                        LoadingUtils.dismiss();
                        b_2.b("PAfterSelling_getOrderData", ex.getMessage(), new Object[0]);
                    }

                    public void handleResult(AfterSellingResult result) {
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())) {
                            AfterSellingResult.RowsBean mInfo = result.getRows();
                            if(mInfo!=null){
                                AfterSellingPresenter.this.b().showDetail(mInfo);
                            }
                            return;
                        }
                    }
                });
    }

    /**
     * Uses the other DataBean constructor, taking the user id first, then orderInfoId and false.
     * No orderId is sent, so orderInfoId alone identifies the record.
     */
    public void revokeAfterSelling(Activity mActivity,String orderInfoId) {
        LoadingUtils.show(mActivity);
        OrderAfterSubmit loginSubmit = new OrderAfterSubmit(
                new OrderAfterSubmit.DataBean(UserPreferences.getUserId(),orderInfoId,false),
                UserPreferences.getLoginPfkey()
        );

        String params = AppUtils.encryptString(new Gson().toJson(loginSubmit));
        ApiClient.getService().cancelAfterSelling(params)
                .compose(h.d())
            .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult o) {
                        BaseResult result = o;
                        handleResult(result);
                    }

                    @Override
                    protected void a(d_2 ex) {
                        // As in getOrderData, a() shows no message and only dismisses the
                        // indicator and logs.
                        LoadingUtils.dismiss();
                        b_2.b("PAfterSelling_revokeAfterSelling", ex.getMessage(), new Object[0]);
                    }

                    public void handleResult(BaseResult result) {
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort("撤回成功");
                            //重新加载订单详情信息
                            AfterSellingPresenter.this.b().loadDetail();
                            return;
                        }
                    }
                });
    }

    /**
     * Sends the same request body as revokeAfterSelling but to submitAfterSellingAction. Only the
     * endpoint, the log tag and the success message differ.
     */
    public void confirmReceipt(Activity mActivity,String orderInfoId) {
        LoadingUtils.show(mActivity);
        OrderAfterSubmit loginSubmit = new OrderAfterSubmit(
                new OrderAfterSubmit.DataBean(UserPreferences.getUserId(),orderInfoId,false),
                UserPreferences.getLoginPfkey()
        );

        String params = AppUtils.encryptString(new Gson().toJson(loginSubmit));
        ApiClient.getService().submitAfterSellingAction(params)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult o) {
                        BaseResult result = o;
                        handleResult(result);
                    }

                    @Override
                    protected void a(d_2 ex) {
                        LoadingUtils.dismiss();
                        b_2.b("PAfterSelling_submitSave", ex.getMessage(), new Object[0]);
                    }

                    public void handleResult(BaseResult result) {
                        // Dismissed before the status check, so a status other than "1" still
                        // clears the indicator but shows nothing and reloads nothing.
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort("已确认收货");
                            //重新加载订单详情信息
                            AfterSellingPresenter.this.b().loadDetail();
                            return;
                        }
                    }
                });
    }
}
