/*
 * Uploads a product review with optional images as one multipart request. submitComment turns each
 * selected LocalMedia into a File keyed files0, files1 and so on, converts that map into multipart
 * parts with ApiClient.toMultipartParts, then appends the encrypted JSON of a SubmitCommentModel
 * built from the arguments plus the stored user id and login pfkey. The loading indicator shown at
 * the start is dismissed by both subscriber paths, and a "1" status finishes the screen.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.SubmitCommentModel;
import com.zalredor.saidthetree.mvp.ui.activity.GoodsCommentActivity;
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
import cn.droidlover.xdroidmvp.g.h;

public class GoodsCommentPresenter extends cn.droidlover.xdroidmvp.mvp.h<GoodsCommentActivity> {
    //    提交商品评论
    public void submitComment(Activity context, String goodsid, String goodCourseid,String content,List<LocalMedia> imageList,String cszt) {
        LoadingUtils.show(context);
        Map<String, File> map = new HashMap<>();
        // imageList must be non-null because size() is called on it; an empty list skips the loop
        // and leaves the map empty.
        if (imageList.size() > 0) {

            for (int i = 0; i < imageList.size(); i++) {
                LocalMedia media = imageList.get(i);
                String path;
                File file;
                // The path comes from one of two LocalMedia accessors, chosen by media.f(); a null
                // path would make the File constructor throw NullPointerException, and File itself
                // does not check that the file exists.
                if (media.f()) {
                    path = media.d();
                } else {
                    path = media.b();
                }
                file = new File(path);
                // Keys follow list position, so two images give files0 and files1 and no key
                // repeats.
                map.put("files" + i, file);
            }
        }
        // 将图片文件转换为上传用的请求分段
        List<okhttp3.MultipartBody.Part> parts = ApiClient.toMultipartParts(map);

        SubmitCommentModel submitCommentModel = new SubmitCommentModel(new SubmitCommentModel.DataBean(
                "",goodsid,content,UserPreferences.getUserId(),goodCourseid,cszt
        ),UserPreferences.getLoginPfkey());

        // The encrypted JSON part is added to the file parts, and that combined list is what
        // submitGoodsImages sends.
        List<okhttp3.MultipartBody.Part> fileName = ApiClient.addInputPart(parts, AppUtils.encryptString(new Gson().toJson(submitCommentModel)));

        ApiClient.getService()
                .submitGoodsImages(fileName)
                .compose(h.d())
                .compose(h.c())
                .compose(this.b().l())
                .subscribe(new a_2() {

                    @Override
                    public void onNext(Object o) {
                        handleCommentResult((BaseResult) o);

                    }

                    public void handleCommentResult(BaseResult result) {
                        LoadingUtils.dismiss();
                        // On a non-"1" status the indicator is dismissed, but no toast appears and
                        // the screen stays open.
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort("评论成功");
                            com.luck.picture.lib.j.d_2.a(context);
                            GoodsCommentPresenter.this.b().finish();
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        // 请求失败。
                        LoadingUtils.dismiss();
                        // The error message is appended straight after the fixed failure text,
                        // with no separator.
                        ToastUtils.showShort("评论失败"+e.getMessage());
                        b_2.b("onFail", e.getMessage());
                    }

                });
    }
}
