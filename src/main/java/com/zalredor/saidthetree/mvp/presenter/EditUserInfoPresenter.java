/*
 * Saves one edited profile field for EditUserInfoActivity. updateUserInfo maps a string type code
 * to one of four private senders. Each sender puts the new content in its own slot of a
 * UserInfoEditSubmit.DataBean, leaves the other three slots null, and adds the stored user id and
 * login key. It then posts the JSON, after AppUtils.encryptString, to a field-specific ApiClient
 * endpoint. The four senders share one lazily created Gson field. On status "1" they toast success
 * and call finish(), and on failure they toast the error message.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.UserInfoEditSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.EditUserInfoActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

/**
 * 编辑用户信息P
 */
public class EditUserInfoPresenter extends h<EditUserInfoActivity> {
    /**
     * 修改用户个人信息
     *
     * @param context  环境变量
     * @param editType 6001 修改昵称   6002 修改姓名  6003 修改学校  6004 修改签名
     * @param content  实际内容
     */
    public void updateUserInfo(Activity context, String editType, String content) {
        // Codes are compared as exact strings. "6001" matches, but " 6001", null or an unknown
        // code such as "6005" falls through every branch, so nothing is sent and no loading
        // indicator appears.
        if ("6001".equals(editType)) {
            //修改昵称
            updateNickname(context, content);
        } else if ("6002".equals(editType)) {
            //修改姓名
            updateName(context, content);
        } else if ("6003".equals(editType)) {
            //修改学校
            updateSchool(context, content);
        } else if ("6004".equals(editType)) {
            //修改签名
            updateSignature(context, content);
        }
    }

    private void updateSignature(Activity context, String content) {
        LoadingUtils.show(context);
        // Content sits in the fourth slot. The nickname, name and school senders use the first,
        // second and third slots of the same constructor, and the user id is always last.
        UserInfoEditSubmit.DataBean dataBean = new UserInfoEditSubmit.DataBean(
                null, null, null,
                content, UserPreferences.getUserId());
        UserInfoEditSubmit infoEditSubmit = new UserInfoEditSubmit(dataBean, UserPreferences.getLoginPfkey());
        // The shared field is built by whichever update runs first on this presenter and reused by
        // later ones.
        if (null == gson) {
            gson = new Gson();
        }
        // Gson skips null fields by default, so the body carries the new value and the identifiers
        // but not the three unused slots.
        String params = AppUtils.encryptString(gson.toJson(infoEditSubmit));
        ApiClient.getService()
                .submitUserSignature(params)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // The error message is appended straight to the toast text. A message
                        // "timeout" yields "签名修改失败timeout", and a null message appends "null".
                        ToastUtils.showShort("签名修改失败" + e.getMessage());
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) {
                        LoadingUtils.dismiss();
                        // Only status "1" closes the screen. Any other status hides the indicator
                        // and leaves the screen open with no message.
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort("签名修改成功");
                            EditUserInfoPresenter.this.b().finish();
                        }
                    }
                });
    }


    private void updateSchool(Activity context, String content) {
        LoadingUtils.show(context);
        // Content goes in the third slot, the one the 6003 route owns.
        UserInfoEditSubmit.DataBean dataBean = new UserInfoEditSubmit.DataBean(
                null, null, content,
                null, UserPreferences.getUserId());
        UserInfoEditSubmit infoEditSubmit = new UserInfoEditSubmit(dataBean, UserPreferences.getLoginPfkey());
        if (null == gson) {
            gson = new Gson();
        }
        String params = AppUtils.encryptString(gson.toJson(infoEditSubmit));
        // Each sender targets its own endpoint, so the slot filled in the DataBean and the service
        // method must be changed together.
        ApiClient.getService()
                .submitUserSchool(params)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("学校修改失败" + e.getMessage());
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) {
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort("学校修改成功");
                            EditUserInfoPresenter.this.b().finish();
                        }
                    }
                });
    }

    private void updateName(Activity context, String content) {
        LoadingUtils.show(context);
        // Content goes in the second slot, the one the 6002 route owns.
        UserInfoEditSubmit.DataBean dataBean = new UserInfoEditSubmit.DataBean(
                null, content, null,
                null, UserPreferences.getUserId());
        UserInfoEditSubmit infoEditSubmit = new UserInfoEditSubmit(dataBean, UserPreferences.getLoginPfkey());
        if (null == gson) {
            gson = new Gson();
        }
        String params = AppUtils.encryptString(gson.toJson(infoEditSubmit));
        ApiClient.getService()
                .submitUserName(params)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("姓名修改失败" + e.getMessage());
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) {
                        LoadingUtils.dismiss();
                        // As in the other senders, success toasts and then closes the activity. A
                        // non-"1" status gives the user no feedback beyond hiding the indicator.
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort("姓名修改成功");
                            EditUserInfoPresenter.this.b().finish();
                        }
                    }
                });
    }

    private void updateNickname(Activity context, String content) {
        LoadingUtils.show(context);
        // Content goes in the first slot, the one the 6001 route owns.
        UserInfoEditSubmit.DataBean dataBean = new UserInfoEditSubmit.DataBean(
                content, null, null,
                null, UserPreferences.getUserId());
        UserInfoEditSubmit infoEditSubmit = new UserInfoEditSubmit(dataBean, UserPreferences.getLoginPfkey());
        if (null == gson) {
            gson = new Gson();
        }
        String params = AppUtils.encryptString(gson.toJson(infoEditSubmit));
        ApiClient.getService()
                .submitUserNickname(params)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("昵称修改失败" + e.getMessage());
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) {
                        LoadingUtils.dismiss();
                        // Success here also ends the activity, so a nickname edit cannot be
                        // followed by another edit on the same screen instance.
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort("昵称修改成功");
                            EditUserInfoPresenter.this.b().finish();
                        }
                    }
                });
    }

    /**
     * All four senders share this field, which is created on first need rather than when it is
     * declared.
     */
    private Gson gson;

}
