/*
 * Submits an after-sale application with optional images as a multipart upload. Each selected
 * media item becomes a file part, and the encrypted Gson JSON of an ApplyAfterSubmit is added as
 * one more part. The whole list then goes to uploadAfterSellingImages. On status "1" it calls
 * com.luck.picture.lib.j.d_2.a on the activity, finishes this screen and opens
 * AfterSellingActivity for the same order line.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ApplyAfterSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.AfterSellingActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ApplyAfterSaleActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyAfterSalePresenter extends cn.droidlover.xdroidmvp.mvp.h<ApplyAfterSaleActivity> {


    /**
     * mList must not be null, because its size is read first. An empty list yields no file parts,
     * so the request carries only the JSON part.
     */
    public void submitApplyAfterSale(Activity mActivity,String orderId, String orderInfoId, String goodsNum, String refundType, String refundReason, String refundExtra,List<LocalMedia> mList) {
        LoadingUtils.show(mActivity);
        Map<String, File> paramsFile = new HashMap<>();
        if (mList.size()> 0) {
            for (int i = 0; i < mList.size(); i++) {
                LocalMedia localMedia=mList.get(i);
                // The path comes from d() when f() is true and from b() otherwise.
                String path = "";
                if (localMedia .f()) {
                    path = localMedia .d();
                } else {
                    path = localMedia .b();
                }
                File file = new File(path);
                // Keys run files0, files1 and so on in list order, so each file gets a distinct
                // key in the map.
                paramsFile.put("files" + i, file);
            }
        }
        List<okhttp3.MultipartBody.Part> parts = ApiClient.toMultipartParts(paramsFile);
        ApplyAfterSubmit loginSubmit = new ApplyAfterSubmit(
                new ApplyAfterSubmit.DataBean(UserPreferences.getUserId(),orderId,orderInfoId,goodsNum,refundType,refundReason,refundExtra),
                UserPreferences.getLoginPfkey()
        );
        String json = AppUtils.encryptString(new Gson().toJson(loginSubmit));
        // The JSON part is added after the file parts are built, and the list returned by
        // addInputPart replaces the earlier one.
        parts = ApiClient.addInputPart(parts, json);
        ApiClient.getService().uploadAfterSellingImages(parts)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {
            @Override
            public void onNext(Object o) {
                // The subscriber is raw, so the value arrives as Object and is cast to BaseResult
                // here.
                BaseResult baseResult = (BaseResult) o;
                handleResult(baseResult);
            }
            @Override
            protected void a(d_2 ex) {
                LoadingUtils.dismiss();
                // The exception message is appended to the fixed text shown to the user.
                ToastUtils.showShort("申请失败"+ex.getMessage());
                b_2.b("onFail", ex.getMessage(), new Object[0]);
            }

            public void handleResult(BaseResult model) {
                LoadingUtils.dismiss();
                if ("1".equals(model.getStatus())) {
                    ToastUtils.showShort("申请已提交");
                    com.luck.picture.lib.j.d_2.a(mActivity);
                    // This screen finishes before AfterSellingActivity starts. Its arguments are
                    // passed as orderInfoId first, then orderId.
                    ApplyAfterSalePresenter.this.b().finish();

                    AfterSellingActivity.start(mActivity,orderInfoId,orderId);
                }
            }

        });
    }
}
