/*
 * Handles the reset of the wallet password for ForgetWalletPasswordActivity in three steps:
 * fetching the user's details so a phone number can be shown, requesting a verification code, and
 * submitting the new password. Each step shows a loading indicator, sends an encrypted JSON body
 * to one ApiClient call and dismisses the indicator when the reply or the failure arrives. Unlike
 * the other presenters here, these requests use b().l() as their third compose step. The account
 * values that are not typed in, the user id and the login pfkey, are read from UserPreferences
 * when the request is built.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.GetCodeModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserInfoResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ModifyWalletPasswordSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.RegisterCodeMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.UnBoundMode;
import com.zalredor.saidthetree.mvp.ui.activity.ForgetWalletPasswordActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class ForgetWalletPasswordPresenter extends cn.droidlover.xdroidmvp.mvp.h<ForgetWalletPasswordActivity> {

    /**
     * Only unBindWallet creates this field, lazily, and reuses it. The other two methods each
     * build their own Gson, so the field is null until unBindWallet has run once.
     */
    private Gson gson;

    public void sendValidateCode(String phone, String walletId, Activity activity) {
        LoadingUtils.show(activity);
        RequestWrapper<RegisterCodeMode> wrapper = new RequestWrapper<>(new RegisterCodeMode(phone, walletId));
        String submitJson = new Gson().toJson(wrapper);
        // The JSON is handed to b_2.b under the tag PModifyPsw before it is encrypted, so it goes
        // out as readable text, phone and walletId included.
        b_2.b("PModifyPsw", submitJson, new Object[0]);
        String s = AppUtils.encryptString(submitJson);
        ApiClient.getService().getVerifyCode(s)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<GetCodeModel>() {
                    @Override
                    public void onNext(GetCodeModel modifyModel) {
                        handleValidateCodeResult(modifyModel);
                    }

                    public void handleValidateCodeResult(GetCodeModel model) {
                        LoadingUtils.dismiss();
                        // On success the user sees a fixed confirmation toast and the countdown
                        // starts. On any other status the server's error text is shown as a toast,
                        // and no countdown starts.
                        if ("1".equals(model.getStatus())) {
                            ToastUtils.showShort("发送验证码成功！");
                            // Concatenating with a string turns whatever getValidatecode returns
                            // into text before startCountdown receives it.
                            ForgetWalletPasswordPresenter.this.b().startCountdown(model.getValidatecode() + "");
                        } else {
                            ToastUtils.showShort(model.getErrorMsg());
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", error.getMessage(), new Object[0]);
                    }
                });

    }

    public void unBindWallet(Activity activity) {
        LoadingUtils.show(activity);
        // The request holds only the stored user id and login pfkey and no caller values. It goes
        // to getUserInfo, and a successful reply hands its rows to showUserPhone.
        UnBoundMode costsSubmit = new UnBoundMode(new UnBoundMode.DataBean(UserPreferences.getUserId()), UserPreferences.getLoginPfkey());

        if (gson == null) {
            gson = new Gson();
        }
        String userJson = gson.toJson(costsSubmit);
        String s = AppUtils.encryptString(userJson);
        ApiClient.getService().getUserInfo(s)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<UserInfoResult>() {
                    @Override
                    public void onNext(UserInfoResult costsModel) {
                        handleUserInfoResult(costsModel);
                    }

                    public void handleUserInfoResult(UserInfoResult result) {
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())) {
                            ForgetWalletPasswordPresenter.this.b().showUserPhone(result.getRows());
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        // Only this failure path calls onLoginEvent. It does so before the
                        // indicator is dismissed.
                        ForgetWalletPasswordPresenter.this.b().onLoginEvent(error);
                        LoadingUtils.dismiss();
                        b_2.b("onFail", error.getMessage(), new Object[0]);
                    }
                });
    }

    public void modifyWalletPassword(String phone, String walletPasswordNew, String walletPasswordNewAgain, Activity activity) {
        LoadingUtils.show(activity);
        // Both copies of the new password are sent exactly as given. This code does not compare
        // them, and the phone parameter is not part of the request body.
        ModifyWalletPasswordSubmit costsSubmit = new ModifyWalletPasswordSubmit(new ModifyWalletPasswordSubmit.DataBean(UserPreferences.getUserId(),
                walletPasswordNew, walletPasswordNewAgain), UserPreferences.getLoginPfkey());
        Gson gson = new Gson();
        String submitJson = gson.toJson(costsSubmit);
        String s = AppUtils.encryptString(submitJson);
        ApiClient.getService().submitUserPassword(s)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        handleResult(baseResult);
                    }

                    public void handleResult(BaseResult result) {
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort("密码修改成功！");
                            // The activity finishes only on status "1". Any other status leaves it
                            // open and passes the server's error text to showError.
                            ForgetWalletPasswordPresenter.this.b().finish();
                        } else {
                            ForgetWalletPasswordPresenter.this.b().showError(result.getErrorMsg());
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        LoadingUtils.dismiss();
                        // A failed request also reaches showError, but it passes the failure's own
                        // message rather than a server message.
                        ForgetWalletPasswordPresenter.this.b().showError(error.getMessage());
                        b_2.b("onFail", error.getMessage(), new Object[0]);
                    }
                });
    }
}
