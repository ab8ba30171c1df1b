/*
 * Fetches shipping details for one receipt number and shows them. The request carries the current
 * user's id and login key. It is serialized with a Gson that is created once and reused, encrypted
 * with AppUtils.encryptString and sent through ApiClient. A status of "1" with a non-null rows
 * object is passed to showLogistics through b().
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.mvp.model.resultmodel.LogisticsModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.LogisticsResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.OderShopSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.LogisticsForLookActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

public class LogisticsForLookPresenter extends h<LogisticsForLookActivity> {

    private Gson gson;

    /**
     * receipt_no selects the shipment to look up for the current user.
     */
    public void loadLogistics(Activity context, String receipt_no) {
        OderShopSubmit oderShopSubmit = new OderShopSubmit(new OderShopSubmit.DataBean(UserPreferences.getUserId(),receipt_no),
                UserPreferences.getLoginPfkey());
        if (gson == null) gson = new Gson();
        String body = AppUtils.encryptString(gson.toJson(oderShopSubmit));
        ApiClient.getService().getLogistics(body).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l()).subscribe(new a_2<LogisticsResult>() {
            @Override
            protected void a(d_2 e) {
                // The error goes to showError before its message is logged.
                LogisticsForLookPresenter.this.b().showError(e);
                b_2.b("PLogistics_getData", e.getMessage());
            }

            @Override
            public void onNext(LogisticsResult logisticsResult) {
                if("1".equals(logisticsResult.getStatus())){
                    LogisticsModel logisticsModule = logisticsResult.getRows();
                    // A null rows object, or any status other than "1", calls nothing on b(), so
                    // no details are shown.
                    if(logisticsModule!=null){
                        LogisticsForLookPresenter.this.b().showLogistics(logisticsModule);
                    }
                }
            }
        });
    }
}
