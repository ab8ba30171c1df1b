/*
 * Posts a course or goods comment with optional images as one multipart request. It maps each
 * chosen LocalMedia to a File under a numbered key and turns the map into parts. It then appends
 * the comment JSON, passed through AppUtils.encryptString, as a further part and sends everything
 * to submitBannerImages. On status "1" it shows a toast, calls d_2.a on the activity and finishes
 * b(). Failure shows a toast with the message.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.SubmitCommentModel;
import com.zalredor.saidthetree.mvp.ui.activity.CurriculumCommentActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

public class CurriculumCommentPresenter extends h<CurriculumCommentActivity> {

    /**
     * commentImagesList must be non-null because size() is called on it. An empty list still posts
     * the comment with no file parts.
     */
    public void submitComment(final Activity activity, String courseId,
                              String goodsId, List<LocalMedia> commentImagesList, String content) {
        LoadingUtils.show(activity);
        Map<String, File> imgMap = new HashMap<>();
        if (commentImagesList.size() > 0) {
            for (int i = 0; i < commentImagesList.size(); i++) {
                LocalMedia media = commentImagesList.get(i);
                String realPath;
                // Which accessor supplies the path is chosen per item by f(), so items in one list
                // may use different paths.
                if (media.f()) {
                    realPath = media.d();
                } else {
                    realPath = media.b();
                }
                File file = new File(realPath);
                // Keys follow list order, so three images give "files0", "files1" and "files2",
                // and each file gets a distinct key.
                imgMap.put("files" + i, file);
            }
        }
        List<okhttp3.MultipartBody.Part> fileList = ApiClient.toMultipartParts(imgMap);
        // The first DataBean field is sent as an empty string. User id and login key come from
        // UserPreferences at call time.
        SubmitCommentModel submitComment = new SubmitCommentModel(new SubmitCommentModel.DataBean("", goodsId, UserPreferences.getUserId(), courseId, content), UserPreferences.getLoginPfkey());
        String jsonComment = new Gson().toJson(submitComment);
        String desComment = AppUtils.encryptString(jsonComment);
        // The JSON string travels as a separate part next to the file parts rather than inside
        // them.
        List<okhttp3.MultipartBody.Part> allParts = ApiClient.addInputPart(fileList, desComment);
        ApiClient.getService().submitBannerImages(allParts).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).compose(b().l()).subscribe(new a_2() {
            @Override
            public void onNext(Object o) {
                handleBaseResult((BaseResult) o);
            }

            public void handleBaseResult(BaseResult result) {
                LoadingUtils.dismiss();
                // Only status "1" closes the screen; other statuses dismiss the indicator and
                // leave the form open.
                if ("1".equals(result.getStatus())) {
                    ToastUtils.showShort("评论成功");
                    com.luck.picture.lib.j.d_2.a(activity);
                    CurriculumCommentPresenter.this.b().finish();
                }
            }

            @Override
            protected void a(d_2 e) {
                LoadingUtils.dismiss();
                // The toast appends the d_2 message to the failure text.
                ToastUtils.showShort("评论失败" + e.getMessage());
                b_2.b("onFail", e.getMessage());
            }
        });
    }

}
