/*
 * Supports entering a return shipment for an after-sale case: it loads the after-sale address,
 * then submits the courier company and tracking number. Both methods show a loading indicator and
 * build an OrderAfterSubmit with the user id and login key from UserPreferences. The body is
 * serialized with Gson, passed through AppUtils.encryptString and sent through
 * ApiClient.getService(), and status "1" is the only success value. A successful submission calls
 * finish() on b(), so submitLogisticsOrder ends the screen's work.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.AfterSellingAddressResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.OrderAfterSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.InputLogisticsOrderActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class InputLogisticsOrderPresenter extends cn.droidlover.xdroidmvp.mvp.h<InputLogisticsOrderActivity> {

    public void loadAfterSellingAddress(Activity activity, String afterSellingid){
        LoadingUtils.show(activity);
        // The DataBean gets false as its third argument here, while submitLogisticsOrder uses the
        // four-argument form with company name and order number.
        OrderAfterSubmit orderAfterSubmit = new OrderAfterSubmit(
                new OrderAfterSubmit.DataBean(UserPreferences.getUserId(), afterSellingid, false),
                UserPreferences.getLoginPfkey());
        Gson gson = new Gson();
        String afterStr = gson.toJson(orderAfterSubmit);
        String encodedPwd = AppUtils.encryptString(afterStr);
        ApiClient.getService().getAfterSellingAddress(encodedPwd).compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<AfterSellingAddressResult>() {
                    @Override
                    public void onNext(AfterSellingAddressResult result) {
                        handleResult(result);
                    }

                    public void handleResult(AfterSellingAddressResult result) {
                        LoadingUtils.dismiss();
                        // On status "1" the rows go to showAddress; any other status dismisses the
                        // indicator and shows nothing.
                        if ("1".equals(result.getStatus())) {
                            InputLogisticsOrderPresenter.this.b().showAddress(result.getRows());
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // The raw exception message is appended to the failure text; if that
                        // message is null, Java string concatenation shows the word "null".
                        ToastUtils.showShort("获取地址失败" + e.getMessage());
                        b_2.b("PAfterSelling_revokeAfterSelling", e.getMessage());
                    }
                });
    }

    public void submitLogisticsOrder(Activity activity, String companyName, String companyOrderNo, String afterSellingid) {
        LoadingUtils.show(activity);
        // companyName and companyOrderNo are sent exactly as given, and this method does not check
        // them for empty values.
        OrderAfterSubmit orderAfterSubmit = new OrderAfterSubmit(
                new OrderAfterSubmit.DataBean(UserPreferences.getUserId(), afterSellingid,
                        companyName, companyOrderNo), UserPreferences.getLoginPfkey());
        Gson gson = new Gson();
        String afterStr = gson.toJson(orderAfterSubmit);
        String encodedPwd = AppUtils.encryptString(afterStr);
        ApiClient.getService().submitAfterSellingLogistics(encodedPwd).compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        handleResult(result);
                    }

                    public void handleResult(BaseResult result) {
                        LoadingUtils.dismiss();
                        // finish() runs only after status "1", so after any other outcome the
                        // screen stays open and the user can submit again.
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort("单号提交成功");
                            InputLogisticsOrderPresenter.this.b().finish();
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // As with the address request, the exception message is appended to the
                        // toast text.
                        ToastUtils.showShort("提交失败" + e.getMessage());
                        b_2.b("PInputLogistics_submitData", e.getMessage());
                    }
                });
    }
}
