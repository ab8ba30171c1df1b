/*
 * Loads the recharge package list and the customer service phone number for the recharge screen.
 * Both use the shared path of Gson serialization, AppUtils.encryptString and a call on
 * ApiClient.getService(). Both methods show a LoadingUtils indicator on the given activity and
 * dismiss it on every outcome. Results with status "1" go to b(): the list only when it has rows,
 * and the phone only when it is not empty.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.mvp.model.resultmodel.CustomerServicePhoneResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.RechargeRmbMealListResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.GoodsShareSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.ListDataSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.RechargeCenterActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.util.List;

public class RechargeCenterPresenter extends cn.droidlover.xdroidmvp.mvp.h<RechargeCenterActivity> {

    /**
     * Created on first use by loadMealList and reused on later calls. loadCustomerService builds
     * its own local Gson instead.
     */
    private Gson gson;

    public void loadMealList(Activity activity) {
        LoadingUtils.show(activity);
        // Only the user id is sent. Unlike the history and payment requests, no login pfkey goes
        // with it.
        ListDataSubmit submit = new ListDataSubmit(new ListDataSubmit.DataBean(UserPreferences.getUserId()));
        if (gson == null) {
            gson = new Gson();
        }
        String encryptString = AppUtils.encryptString(gson.toJson(submit));
        ApiClient.getService().getRechargeRmbMealList(encryptString).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).
                compose(b().l()).subscribe(new cn.droidlover.xdroidmvp.g.a_2() {
            @Override public void onNext(Object o) {
                handleResult((RechargeRmbMealListResult) o);
            }

            public void handleResult(RechargeRmbMealListResult result) {
                LoadingUtils.dismiss();
                if ("1".equals(result.getStatus())) {
                    List<RechargeRmbMealListResult.RowsBean> rowsBeanList = result.getRows();
                    // A null or empty list produces no call, so the screen keeps whatever it
                    // showed before.
                    if (rowsBeanList != null && rowsBeanList.size() > 0) {
                        RechargeCenterPresenter.this.b().showMealList(rowsBeanList);
                    }
                }
            }

            @Override protected void a(cn.droidlover.xdroidmvp.g.d_2 e) {
                LoadingUtils.dismiss();
                cn.droidlover.xdroidmvp.f.b_2.b("onFail", e.getMessage(), new Object[0]);
            }
        });
    }

    public void loadCustomerService(Activity activity, String goodsId) {
        LoadingUtils.show(activity);
        // The goodsId is the only value carried; the second constructor argument is null.
        GoodsShareSubmit submit = new GoodsShareSubmit(new GoodsShareSubmit.DataBean(goodsId), null);
        Gson gson = new Gson();
        String jsonString = gson.toJson(submit);
        // The plain JSON is logged under the tag PGoodsShare before it is encrypted.
        cn.droidlover.xdroidmvp.f.b_2.b("PGoodsShare", jsonString, new Object[0]);
        String encryptString = AppUtils.encryptString(jsonString);
        ApiClient.getService().getCustomerServicePhone(encryptString).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).
                compose(b().l()).subscribe(new cn.droidlover.xdroidmvp.g.a_2() {
            @Override public void onNext(Object o) {
                handleResult((CustomerServicePhoneResult) o);
            }

            public void handleResult(CustomerServicePhoneResult result) {
                LoadingUtils.dismiss();
                if ("1".equals(result.getStatus())) {
                    String phone = result.getPhone();
                    // An empty or null phone ends in the toast 暂无客服电话, and a failed request in a
                    // shows the same toast. A status other than "1" ends silently after the
                    // indicator is dismissed.
                    if (!StringUtils.isEmpty((CharSequence) phone)) {
                        RechargeCenterPresenter.this.b().showCallDialog(phone);
                    } else {
                        ToastUtils.showShort("暂无客服电话");
                    }
                }
            }

            @Override protected void a(cn.droidlover.xdroidmvp.g.d_2 e) {
                LoadingUtils.dismiss();
                ToastUtils.showShort("暂无客服电话");
                cn.droidlover.xdroidmvp.f.b_2.b("onFail", e.getMessage(), new Object[0]);
            }
        });
    }
}
