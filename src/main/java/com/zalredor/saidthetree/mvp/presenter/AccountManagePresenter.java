/*
 * Sends account-management requests for AccountManageActivity: unbinding, binding a WeChat
 * account, and fetching the user's profile. Each method shows the loading indicator and builds a
 * submit model. It serializes the model with Gson, passes the JSON through AppUtils.encryptString
 * and sends that string through the matching ApiClient service call. onNext casts the response to
 * the expected result type, and only status "1" (or "-6"/"-7" when binding) forwards anything
 * through b(). getUserInfo alone reuses the lazily created gson field and reads the user id and
 * key from UserPreferences instead of parameters.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserInfoResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.BoundWxMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.UnBoundMode;
import com.zalredor.saidthetree.mvp.ui.activity.AccountManageActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

/**
 * 账号管理P
 */
public class AccountManagePresenter extends h<AccountManageActivity> {

    /**
     * 解绑
     *
     * @param pfkey 信息
     */
    public void unbind(String pfkey, String userId, final Activity context) {
        LoadingUtils.show(context);
        // The caller supplies userId and pfkey here, while getUserInfo builds the same UnBoundMode
        // from UserPreferences.
        UnBoundMode unBoundMode = new UnBoundMode(new UnBoundMode.DataBean(userId), pfkey);
        Gson gson = new Gson();
        String modelJson = gson.toJson(unBoundMode);
        b_2.b("PAccountManage", modelJson);
        // The request body is the JSON after AppUtils.encryptString, not the raw JSON.
        String params = AppUtils.encryptString(modelJson);
        ApiClient.getService()
                .submitUnbindPhone(params)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        // The loading indicator shown at the start is dismissed both here and in
                        // handleResult, so it is hidden on either reply path. Unlike bindWechat,
                        // this override shows no toast.
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) {
                        LoadingUtils.dismiss();
                        // Only status "1" reaches onUnbindSuccess. Any other status, e.g. "0",
                        // just hides the indicator and shows no message.
                        if ("1".equals(result.getStatus())) {
                            AccountManagePresenter.this.b().onUnbindSuccess(result.getSuccessMsg());
                        }
                    }
                });
    }


    /**
     * 微信绑定
     *
     * @param pfkey   信息
     * @param openId  微信openId
     * @param unionId 微信unionId
     */
    public void bindWechat(String pfkey, String openId, String unionId, final Activity context) {
        LoadingUtils.show(context);
        // Both WeChat identifiers go into the DataBean in the order openId, unionId.
        BoundWxMode boundWxMode = new BoundWxMode(new BoundWxMode.DataBean(openId, unionId), pfkey);
        Gson gson = new Gson();
        String modelJson = gson.toJson(boundWxMode);
        b_2.b("PAccountManage", modelJson);
        String params = AppUtils.encryptString(modelJson);
        ApiClient.getService()
                .submitBindWx(params)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("绑定失败");
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) {
                        LoadingUtils.dismiss();
                        // Three statuses are handled: "1" calls onBindSuccess, and "-6" and "-7"
                        // both call onWxBindNeeded with the response's successMsg. Any other
                        // status, such as "0", leaves the screen unchanged apart from hiding the
                        // indicator.
                        if ("1".equals(result.getStatus())) {
                            AccountManagePresenter.this.b().onBindSuccess(result.getSuccessMsg());
                        } else if ("-6".equals(result.getStatus())) {
                            AccountManagePresenter.this.b().onWxBindNeeded(result.getSuccessMsg());
                        } else if ("-7".equals(result.getStatus())) {
                            AccountManagePresenter.this.b().onWxBindNeeded(result.getSuccessMsg());
                        }

                    }
                });
    }

    /**
     * getUserInfo creates this on first use and keeps it for later calls, while unbind and
     * bindWechat each build a local Gson instead.
     */
    private Gson gson;

    public void getUserInfo(Activity context) {
        LoadingUtils.show(context);
        // Uses the stored login user id and key, so the request only carries real identifiers once
        // UserPreferences holds them.
        UnBoundMode unBoundMode = new UnBoundMode(new UnBoundMode.DataBean(UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey());
        if (null == gson) {
            gson = new Gson();
        }
        String params = AppUtils.encryptString(gson.toJson(unBoundMode));
        ApiClient.getService()
                .getUserInfo(params)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("获取用户信息失败" + e.getMessage());
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleUserInfo((UserInfoResult) o);
                    }

                    public void handleUserInfo(UserInfoResult result) {
                        LoadingUtils.dismiss();
                        // result.getRows() is passed to showUserInfo only when status is "1", and
                        // a null rows value is handed over unchecked.
                        if ("1".equals(result.getStatus())) {
                            AccountManagePresenter.this.b().showUserInfo(result.getRows());
                        }
                    }
                });
    }

}
