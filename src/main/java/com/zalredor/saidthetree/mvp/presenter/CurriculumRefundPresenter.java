/*
 * Submits a course refund request with attached images as one multipart upload. Each selected
 * LocalMedia becomes a File part. A JSON body of the user id, description and order number is
 * encrypted and appended as an extra part, and the combined list is sent in a single call. On
 * status "1" it shows a toast, calls com.luck.picture.lib.j.d_2.a with the context, then finishes
 * the activity.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.SubmitCommentModel;
import com.zalredor.saidthetree.mvp.ui.activity.CurriculumRefundActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurriculumRefundPresenter extends cn.droidlover.xdroidmvp.mvp.h<CurriculumRefundActivity> {
    /**
     * selectList must be non-null; an empty list gives an empty map, so the only part this method
     * adds itself is the input part.
     */
    public void submitRefund(Activity context, String orderNo,String applydes, List<LocalMedia> selectList) {
        LoadingUtils.show(context);
        Map<String, File> params = new HashMap<>();
        if (selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia localMedia = selectList.get(i);
                String newPath;
                // Uses d() when f() is true, otherwise b(); the chosen path builds the File, and
                // nothing here checks that the file exists.
                if (localMedia.f()) {
                    newPath = selectList.get(i).d();
                } else {
                    newPath = selectList.get(i).b();
                }
                File file = new File(newPath);
                // Keys are "files" plus the index, so three items give files0, files1 and files2;
                // a HashMap does not keep insertion order, so only the key names carry the index.
                params.put("files" + i, file);
            }
        }
        List<okhttp3.MultipartBody.Part> filesPart = ApiClient.toMultipartParts(params);

        SubmitCommentModel data = new SubmitCommentModel(new SubmitCommentModel.DataBean(UserPreferences.getUserId(), applydes,  orderNo), UserPreferences.getLoginPfkey());
        // A fresh Gson on each call, unlike the cached one in the detail presenter.
        Gson gson = new Gson();
        String json = gson.toJson(data);
        String encryptString = AppUtils.encryptString(json);

        // The encrypted JSON is appended to the file parts, so text and images travel in one
        // request.
        List<okhttp3.MultipartBody.Part> list = ApiClient.addInputPart(filesPart, encryptString);
        ApiClient.getService().submitCurriculumImages(list)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new cn.droidlover.xdroidmvp.g.a_2() {

                    @Override
                    protected void a(cn.droidlover.xdroidmvp.g.d_2 error) {
                        LoadingUtils.dismiss();
                        // Toasts a fixed prefix joined to the error message; the activity stays
                        // open.
                        ToastUtils.showShort("提交失败"+error.getMessage());
                        cn.droidlover.xdroidmvp.f.b_2.b("onFail", error.getMessage());
                    }

                    @Override
                    public void onNext(Object obj) {
                        handleSubmitResult((BaseResult) obj);
                    }

                    public void handleSubmitResult(BaseResult submitResult) {
                        LoadingUtils.dismiss();
                        // Only status "1" closes the screen; any other status just dismisses the
                        // loader and leaves the form as it is.
                        if ("1".equals(submitResult.getStatus())) {
                            ToastUtils.showShort("提交成功");
                            com.luck.picture.lib.j.d_2.a(context);
                            CurriculumRefundPresenter.this.b().finish();
                        }
                    }
                });

    }
}
