/*
 * Sends the reading-score screen's requests and reports back through methods called on b(): a
 * score submission, a recording upload and a share record. Each builds a submit bean, serialises
 * it with Gson and passes it through AppUtils.encryptString. The upload also sends a file and adds
 * the encrypted string to its multipart parts. A LoadingUtils dialog is shown before each request
 * and dismissed in both result paths, and only status "1" counts as success.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadScoreResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadUploadResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.PoemShareSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.ReadScoreSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.ReaduploadSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.ReadScoreActivity;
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

public class ReadScorePresenter extends h<ReadScoreActivity> {


    /**
     * 阅读提交评分
     *
     * @param activity
     * @param id
     * @param score
     */
    public void submitScore(Activity activity, String id, String score, String userId, String username) {
        LoadingUtils.show(activity);
        // The score, userId and username go into the data bean, and id sits outside it. No
        // RequestWrapper is used.
        ReadScoreSubmit readScoreSubmit = new ReadScoreSubmit(new ReadScoreSubmit.DataBean(score, userId, username), id);

        Gson gson = new Gson();
        String submitString = gson.toJson(readScoreSubmit);

        // The upload below logs under this same PModifyPsw tag.
        b_2.b("PModifyPsw", submitString, new Object[0]);

        String ds = AppUtils.encryptString(submitString);

        ApiClient.getService().getReadScore(ds)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2<ReadScoreResult>() {
                    @Override
                    public void onNext(ReadScoreResult o) {
                        handleScore(o);
                    }

                    public void handleScore(ReadScoreResult readScoreResult) {
                        LoadingUtils.dismiss();
                        if ("1".equals(readScoreResult.getStatus())) {
                            // Success hands getRatio() to setPeopleNum. Any other status toasts
                            // the server's errorMsg instead.
                            ReadScorePresenter.this.b().setPeopleNum(readScoreResult.getRatio());
                        } else {
                            ToastUtils.showShort(readScoreResult.getErrorMsg());
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        // Network failures only close the dialog and log. The user sees no
                        // message.
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

    /**
     * 上传文件得分
     *
     * @param activity
     * @param readScore
     * @param id
     * @param userId
     * @param userName
     * @param type
     */
    public void uploadReadFile(Activity activity, String readScore, String id, String userId,
                               String userName, final String type, File file) {
        LoadingUtils.show(activity);
        // The file goes under the key "file" in a one-entry map, and ApiClient.toMultipartParts
        // turns that map into the part list.
        HashMap<String, File> params = new HashMap<String, File>();
        params.put("file", file);
        List<okhttp3.MultipartBody.Part> parts = ApiClient.toMultipartParts(params);
        // This stays null until ApiClient.addInputPart returns the list that is actually sent.
        List<okhttp3.MultipartBody.Part> partsAdd = null;

        // The bean order is id, type, userName, userId, with readScore outside the bean.
        ReaduploadSubmit readUpladSubmit = new ReaduploadSubmit(new ReaduploadSubmit.
                DataBean(id, type, userName, userId), readScore);


        Gson gson = new Gson();
        String submitString = gson.toJson(readUpladSubmit);
        b_2.b("PModifyPsw", submitString, new Object[0]);
        String ds = AppUtils.encryptString(submitString);


        // 将json串添加到上面的input之中
        partsAdd = ApiClient.addInputPart(parts, ds);

        // Only partsAdd, the list returned by addInputPart, is passed to uploadReadRecord.
        ApiClient.getService().uploadReadRecord(partsAdd)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2<ReadUploadResult>() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }


                    @Override
                    public void onNext(ReadUploadResult o) {
                        handleUpload(o);
                    }

                    public void handleUpload(ReadUploadResult readUpLoadResult) {
                        LoadingUtils.dismiss();
                        // Success passes the whole upload result to showResult. Any other status
                        // toasts its errorMsg.
                        if ("1".equals(readUpLoadResult.getStatus())) {

                            ReadScorePresenter.this.b().showResult(readUpLoadResult);
                        } else {
                            ToastUtils.showShort(readUpLoadResult.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 文章分享
     *
     * @param activity
     * @param poetId
     */
    public void sharePoem(Activity activity, String poetId, String userId) {
        com.zalredor.saidthetree.utils.LoadingUtils.show(activity);
        // This builds the same bean as the detail screen's collect call: userId from the caller,
        // user name from UserPreferences, poetId outside. It is posted to submitReadShare instead.
        PoemShareSubmit
                shareScoreSubmit = new PoemShareSubmit(
                new PoemShareSubmit.DataBean(userId, UserPreferences.getUserName()),
                poetId);
        Gson gson = new Gson();
        String submitString = gson.toJson(shareScoreSubmit);
        b_2.b("PCollect", submitString, new Object[0]);

        String ds = com.zalredor.saidthetree.utils.
                AppUtils.encryptString(submitString);
        ApiClient.getService().submitReadShare(ds)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult o) {
                        a(o);
                    }

                    public void a(BaseResult baseResult) {
                        com.zalredor.saidthetree.utils.LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            // Only a status of "1" calls onShareSuccess. Other statuses just close
                            // the dialog.
                            ReadScorePresenter.this.b().onShareSuccess();
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // A failed share still calls goToDetail after dismissing, so the screen
                        // moves on whether or not the share was recorded.
                        ReadScorePresenter.this.b().goToDetail();
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

}
