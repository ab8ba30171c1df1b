/*
 * Submits feedback text with optional images for FeedbackActivity as one multipart request. Each
 * picked LocalMedia becomes a File keyed "files0", "files1" and so on. ApiClient.toMultipartParts
 * turns that map into parts, and the comment model, serialized and run through encryptString, is
 * passed with them to ApiClient.addInputPart. The returned parts are sent with submitCoinImages.
 * On status "1" the presenter toasts success and finishes the activity.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.SubmitCommentModel;
import com.zalredor.saidthetree.mvp.ui.activity.FeedbackActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 *意见反馈P
 */
public class FeedbackPresenter extends h<FeedbackActivity> {

    /**
     * 反馈
     *
     * @param context 环境变量
     * @param details 详情
     * @param imgs    图片列表
     */
    public void submitFeedback(Activity context, String details, List<LocalMedia> imgs) {
        LoadingUtils.show(context);
        // The 3 is only an initial capacity, and the map grows to hold any number of images.
        HashMap<String, File> paramsMap = new HashMap<>(3);
        // imgs must be non-null because size() is read. An empty list skips the loop and leaves
        // the map empty.
        if (imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                LocalMedia localMedia = imgs.get(i);
                // The path is taken from d() or b() depending on f(), and a File is made from it
                // without checking that it exists.
                String path = localMedia.f() ? localMedia.d() : localMedia.b();
                File file = new File(path);
                // Keys follow list order, so three images give files0, files1 and files2, and no
                // two images share a key.
                paramsMap.put("files" + i, file);
            }
        }
        List<okhttp3.MultipartBody.Part> parts = ApiClient.toMultipartParts(paramsMap);
        //添加评论相关入参
        SubmitCommentModel model = new SubmitCommentModel(
                new SubmitCommentModel.DataBean(details, UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey()
        );
        Gson gson = new Gson();
        String modelJson = gson.toJson(model);
        String modelEncrypt = AppUtils.encryptString(modelJson);
        // The encrypted model goes to addInputPart together with the image parts, and the list it
        // returns is what gets submitted.
        List<okhttp3.MultipartBody.Part> submitParts = ApiClient.addInputPart(parts, modelEncrypt);
        //进行网络接口提交
        ApiClient.getService()
                .submitCoinImages(submitParts)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("提交失败" + e.getMessage());
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) {
                        // Other statuses hide the indicator and keep the screen open without a
                        // message.
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort("提交成功");
                            com.luck.picture.lib.j.d_2.a(context);
                            FeedbackPresenter.this.b().finish();
                        }
                    }
                });
    }

}
