/*
 * Runs the server calls behind the password-change screen: it asks for an SMS code, submits a new
 * password with that code, and fetches the user's details so a mobile number can be shown. Each
 * method wraps its fields in a submit model and turns it into JSON with Gson. That JSON goes
 * through AppUtils.encryptString, and only the result is sent through ApiClient, followed by the
 * same three compose steps. An anonymous a_2 subscriber's onNext casts the response to the
 * expected result type and calls back methods such as startCountDown or showMobile on b(). The
 * a(d_2) override handles failure.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.GetCodeModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.ModifyResultMode;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserInfoResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ModifyMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.RegisterCodeMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.UnBoundMode;
import com.zalredor.saidthetree.mvp.ui.activity.ModifyPswActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class ModifyPswPresenter extends cn.droidlover.xdroidmvp.mvp.h<ModifyPswActivity>{
    /**
     * Created the first time loadUserInfo runs and reused after that; sendVerifyCode and
     * modifyPassword build a new Gson on every call instead.
     */
    private Gson gson;

    /**
     * Shows the loading dialog on activity before sending, so both the result branch and the
     * failure branch have to dismiss it. optMode is sent unchanged inside RegisterCodeMode next to
     * loginMobile.
     */
    public void sendVerifyCode(String loginMobile, String  optMode ,Activity activity){
        LoadingUtils.show(activity);
        //创建请求对象
        RequestWrapper<RegisterCodeMode> wrapper=new RequestWrapper<>(new RegisterCodeMode(loginMobile, optMode));
        String json = new Gson().toJson(wrapper);
        b_2.b("PModifyPsw",json);
        String uploadData = AppUtils.encryptString(json);
        ApiClient.getService().getVerifyCode(uploadData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes getVerifyCode emits a GetCodeModel; a response of any
                        // other type would throw ClassCastException here.
                        handleVerifyCodeResult((GetCodeModel) o);
                    }

                    public void handleVerifyCodeResult(GetCodeModel getCodeModel) {
                        LoadingUtils.dismiss();
                        String status = getCodeModel.getStatus();

                        // Only status "1" counts as success; any other status shows the server's
                        // error message as a toast and does not start the countdown.
                        if("1".equals(status)){
                            // After the toast, startCountDown gets getValidatecode() turned into a
                            // String by concatenating it with an empty string.
                            ToastUtils.showShort("发送验证码成功！");
                            //开始倒计时
                            ModifyPswPresenter.this.b().startCountDown(getCodeModel.getValidatecode()+"");
                        }else{
                            ToastUtils.showShort(getCodeModel.getErrorMsg());
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        // Failure dismisses the dialog and hands the exception message to b_2.b;
                        // no toast is shown to the user here.
                        LoadingUtils.dismiss();
                        b_2.b("onFail",e.getMessage());
                    }
                });
    }

    /**
     * Sends loginMobile, newPassword and smsCode together in one ModifyMode request, with the
     * loading dialog shown on activity first.
     */
    public void modifyPassword(String loginMobile, String newPassword,
                               String smsCode,Activity activity) {
        LoadingUtils.show(activity);
        //创建请求对象
        RequestWrapper<ModifyMode> wrapper=new RequestWrapper<>(new ModifyMode(loginMobile, newPassword, smsCode));
        String json = new Gson().toJson(wrapper);
        String uploadData = AppUtils.encryptString(json);

        ApiClient.getService().modifyInfo(uploadData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleModifyResult((ModifyResultMode) o);
                    }

                    public void handleModifyResult(ModifyResultMode modifyResultMode) {
                        LoadingUtils.dismiss();
                        String status = modifyResultMode.getStatus();
                        // "1" shows the toast and then calls showModifySuccess; "-7" and "-6" both
                        // pass the server's error message to showPrompt. Any other status only
                        // dismisses the dialog.
                        if("1".equals(status)){
                            //修改密码成功
                            ToastUtils.showShort("密码修改成功！");
                            ModifyPswPresenter.this.b().showModifySuccess();
                        }else if("-7".equals(status)){
                            ModifyPswPresenter.this.b().showPrompt(modifyResultMode.getErrorMsg());
                        }else if("-6".equals(status)){
                            ModifyPswPresenter.this.b().showPrompt(modifyResultMode.getErrorMsg());
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail",e.getMessage());
                    }
                });
    }

    /**
     * 根据userId从服务器上获取用户信息
     */
    public void loadUserInfo(Activity activity){
        // The request takes the stored user id and UserPreferences.getLoginPfkey(), not any
        // argument. No loading dialog is shown, so neither branch dismisses one.
        UnBoundMode.DataBean dataBean=new UnBoundMode.DataBean(UserPreferences.getUserId());
        UnBoundMode submitMode = new UnBoundMode(dataBean, UserPreferences.getLoginPfkey());
        if(gson==null)
            gson = new Gson();
        String submitJson = gson.toJson(submitMode);
        String uploadData = AppUtils.encryptString(submitJson);
        ApiClient.getService().getUserInfo(uploadData)
            .compose(h.d())
            .compose(h.c())
            .compose(b().l())
            .subscribe(new a_2() {
                @Override
                public void onNext(Object o) {
                    handleUserInfoResult((UserInfoResult) o);
                }

                public void handleUserInfoResult(UserInfoResult userInfoResult){
                    String status = userInfoResult.getStatus();
                    // Only status "1" reaches showMobile, which gets the rows as returned; other
                    // statuses and failures make no call on b().
                    if("1".equals(status)){
                        ModifyPswPresenter.this.b().showMobile(userInfoResult.getRows());
                    }
                }

                @Override
                protected void a(d_2 e) {
                    b_2.b("onFail",e.getMessage());
                }
            });
    }
}
