/*
 * Drives the course after-sale status screen: it loads after-sale progress for an order, cancels
 * that after-sale request, and looks up a customer-service phone for a goods id. Each call shows
 * the loading indicator, serializes a submit model with a fresh Gson, runs the JSON through
 * AppUtils.encryptString and sends it through ApiClient. onNext casts each reply to the expected
 * result type, and the code acts only when status is "1". Both the a(d_2) override and the result
 * handler dismiss the indicator. A successful revoke toasts and then calls reloadData on b().
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.AfterSellingResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CustomerServicePhoneResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.GoodsShareSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.OrderAfterSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.CurriculumStatueActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

/**
 *订单管理-课程状态P
 */
public class CurriculumStatusPresenter extends h<CurriculumStatueActivity> {

    /**
     * 请求售后订单数据
     *
     * @param context 环境变量
     * @param orderNo 订单号
     */
    public void getOrderData(Activity context, String orderNo) {
        LoadingUtils.show(context);
        // This DataBean takes the order number first, null second and the user id third, a
        // different argument order from the one in revokeAfterSelling.
        OrderAfterSubmit submit = new OrderAfterSubmit(
                new OrderAfterSubmit.DataBean(
                        orderNo, null, UserPreferences.getUserId()
                ), UserPreferences.getLoginPfkey()
        );
        Gson gson = new Gson();
        String modelJson = gson.toJson(submit);
        String params = AppUtils.encryptString(modelJson);
        ApiClient.getService()
                .getAfterSellingProgress(params)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {

                    @Override
                    public void onNext(Object o) {
                        handleResult((AfterSellingResult) o);
                    }

                    public void handleResult(AfterSellingResult certResult) {
                        LoadingUtils.dismiss();
                        // Binding needs two conditions: status "1" and a non-null rows bean. If
                        // either fails, the screen stays as it was, with the indicator hidden.
                        if ("1".equals(certResult.getStatus())) {
                            AfterSellingResult.RowsBean bean = certResult.getRows();
                            if (null != bean){
                                CurriculumStatusPresenter.this.b().bindAfterSelling(bean);
                            }
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("PAfterSelling_getOrderData", e.getMessage());
                    }
                });
    }

    /**
     * 撤销售后订单
     *
     * @param context 环境变量
     * @param orderNo 订单号
     */
    public void revokeAfterSelling(Activity context, String orderNo) {
        LoadingUtils.show(context);
        // Here the order is user id, order number, then false. Because userId and orderNo are both
        // Strings, swapping them would still compile, so keep this order in mind when editing.
        OrderAfterSubmit submit = new OrderAfterSubmit(
                new OrderAfterSubmit.DataBean(
                        UserPreferences.getUserId(), orderNo, false
                ), UserPreferences.getLoginPfkey()
        );
        Gson gson = new Gson();
        String modelJson = gson.toJson(submit);
        String params = AppUtils.encryptString(modelJson);
        ApiClient.getService()
                .cancelAfterSelling(params)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult certResult) {
                        LoadingUtils.dismiss();
                        // On status "1" the toast comes first and reloadData follows. Other
                        // statuses only hide the indicator.
                        if ("1".equals(certResult.getStatus())) {
                            ToastUtils.showShort("撤回成功");
                            CurriculumStatusPresenter.this.b().reloadData();
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("PAfterSelling_revokeAfterSelling", e.getMessage());
                    }
                });
    }

    /**
     * 获取客服电话
     *
     * @param context 环境变量
     * @param goodsId sku id
     */
    public void getCustomerServicePhone(Activity context, String goodsId) {
        LoadingUtils.show(context);
        // The request is built from the goods id alone, with null where the other calls pass the
        // login key, so no UserPreferences value is read here.
        GoodsShareSubmit shareSubmit = new GoodsShareSubmit(
                new GoodsShareSubmit.DataBean(goodsId), null
        );
        Gson gson = new Gson();
        // params holds the plain JSON and modelJson holds the output of encryptString, the reverse
        // of how the other methods use these names.
        String params = gson.toJson(shareSubmit);
        b_2.b("PGoodsShare", params);
        String modelJson = AppUtils.encryptString(params);
        ApiClient.getService()
                .getCustomerServicePhone(modelJson)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // A failed request shows the same "no customer-service phone" toast as the
                        // empty-phone branch below.
                        ToastUtils.showShort("暂无客服电话");
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((CustomerServicePhoneResult) o);
                    }

                    public void handleResult(CustomerServicePhoneResult result) {
                        LoadingUtils.dismiss();
                        // With status "1", a phone that StringUtils.isEmpty rejects shows the
                        // toast, and any other phone opens the call dialog. Any status other than
                        // "1" shows nothing.
                        if ("1".equals(result.getStatus())) {
                            String phone = result.getPhone();
                            if (!StringUtils.isEmpty(phone)) {
                                CurriculumStatusPresenter.this.b().showCallDialog(phone);
                            } else {
                                ToastUtils.showShort("暂无客服电话");
                            }
                        }
                    }
                });
    }

}
