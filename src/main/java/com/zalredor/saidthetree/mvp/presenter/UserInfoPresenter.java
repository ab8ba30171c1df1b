/*
 * Backs the user info screen by fetching the user's details, listing family members and uploading
 * a new avatar. Each call wraps the stored user id and login pfkey in an UnBoundMode, serializes
 * it with a Gson created lazily and kept in a field, and encrypts the JSON. Every success callback
 * acts only on status "1". loadUserInfo and uploadAvatar show a loading dialog and close it in
 * both callbacks. loadMemberOfFamily shows none and reports failures through the screen rather
 * than a toast.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.MemberOfFamilyResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserInfoResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.UnBoundMode;
import com.zalredor.saidthetree.mvp.ui.activity.UserInfoActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class UserInfoPresenter extends cn.droidlover.xdroidmvp.mvp.h<UserInfoActivity> {
    /**
     * Created on first use by whichever method runs first, then reused by the others.
     */
    private Gson gson;

    public void loadUserInfo(final Activity activity) {
        LoadingUtils.show(activity);
        // The user id and pfkey are read from UserPreferences at call time, so a logout or
        // re-login between calls changes what is sent.
        UnBoundMode unBoundMode = new UnBoundMode(new UnBoundMode.DataBean(UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        if (gson == null) {
            gson = new Gson();
        }
        String s = gson.toJson(unBoundMode);
        String string = AppUtils.encryptString(s);
        ApiClient.getService().getUserInfo(string)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {

                    @Override
                    public void onNext(Object o) {
                        UserInfoResult resultModel = (UserInfoResult) o;
                        handleUserInfo(resultModel);
                    }

                    private void handleUserInfo(UserInfoResult resultModel) {
                        LoadingUtils.dismiss();
                        if ("1".equals(resultModel.getStatus())) {
                            UserInfoResult.RowsBean rowsBean = resultModel.getRows();
                            UserInfoPresenter.this.b().showUserInfo(rowsBean);
                        }
                    }

                    @Override
                    protected void a(d_2 apiException) {
                        LoadingUtils.dismiss();
                        // The exception message is appended directly after the fixed text, with no
                        // separator.
                        ToastUtils.showShort("获取用户信息失败" + apiException.getMessage());
                        b_2.b("onFail", apiException.getMessage());
                    }
                });
    }


    public void loadMemberOfFamily() {
        UnBoundMode unBoundMode = new UnBoundMode(new UnBoundMode.DataBean(UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        if (gson == null) {
            gson = new Gson();
        }
        String s = gson.toJson(unBoundMode);
        String string = AppUtils.encryptString(s);
        ApiClient.getService().getMemberOfFamily(string)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {

                    @Override
                    public void onNext(Object o) {
                        MemberOfFamilyResult resultModel = (MemberOfFamilyResult) o;
                        handleMemberList(resultModel);
                    }

                    private void handleMemberList(MemberOfFamilyResult resultModel) {
                        if ("1".equals(resultModel.getStatus())) {
                            List<MemberOfFamilyResult.RowsBean> rows = resultModel.getRows();
                            // A null or empty list leaves the screen's member list as it was
                            // instead of clearing it.
                            if (rows != null && rows.size() > 0) {
                                UserInfoPresenter.this.b().showMemberList(rows);
                            }
                        }
                    }

                    @Override
                    protected void a(d_2 apiException) {
                        // No dialog is shown for this call, so none is dismissed here.
                        UserInfoPresenter.this.b().handleLoadStatus(apiException);
                        b_2.b("onFail", apiException.getMessage());
                    }
                });
    }


    //上传头像
    public void uploadAvatar(final Activity activity, final File upLoadFile) {
        LoadingUtils.show(activity);
        HashMap<String, File> uploadLogo = new HashMap<>();
        // The image goes under the part name "imgurl". The encrypted user JSON is then added to
        // the same parts list by ApiClient.addInputPart, and the combined list is what gets
        // uploaded.
        uploadLogo.put("imgurl", upLoadFile);
        List<okhttp3.MultipartBody.Part> multiPartBodyParts = ApiClient.toMultipartParts(uploadLogo);

        UnBoundMode unBoundMode = new UnBoundMode(new UnBoundMode.DataBean(UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        if (gson == null) {
            gson = new Gson();
        }
        String s = gson.toJson(unBoundMode);
        String string = AppUtils.encryptString(s);
        List<okhttp3.MultipartBody.Part> inputPart = ApiClient.addInputPart(multiPartBodyParts, string);
        ApiClient.getService().submitUserAvatarUpload(inputPart)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {

                    @Override
                    public void onNext(Object o) {
                        BaseResult baseResult = (BaseResult) o;
                        handleUploadResult(baseResult);
                    }

                    private void handleUploadResult(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        String status = baseResult.getStatus();
                        if ("1".equals(status)) {
                            ToastUtils.showShort("头像修改成功");
                            // The screen receives the local file rather than anything from the
                            // server, so the avatar updates without another fetch.
                            UserInfoPresenter.this.b().showAvatar(upLoadFile);
                            com.luck.picture.lib.j.d_2.a(activity);
                        }
                    }

                    @Override
                    protected void a(d_2 apiException) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("头像修改失败" + apiException.getMessage());
                        b_2.b("onFail", apiException.getMessage());
                    }
                });
    }

}
