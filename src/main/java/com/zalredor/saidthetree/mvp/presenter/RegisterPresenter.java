/*
 * Drives the two registration requests for RegisterActivity. sendVerifyCode wraps the phone number
 * and code type in a RequestWrapper, and register wraps the name, code and password. Both
 * serialize with Gson, pass the JSON through AppUtils.encryptString and send the result through
 * ApiClient. Each shows a loading indicator first and dismisses it in both subscriber overrides. A
 * verify-code reply of status "1" starts the activity's countdown, and a register reply of "1"
 * moves on to goToPerfectInfo with the same name and password.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.GetCodeModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.RegisterResultModel;
import com.zalredor.saidthetree.mvp.model.submitmodel.RegisterCodeMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.RegisterMode;
import com.zalredor.saidthetree.mvp.ui.activity.RegisterActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

/**
 * 类：注册
 */

public class RegisterPresenter extends cn.droidlover.xdroidmvp.mvp.h<RegisterActivity> {

    //获取验证码
    public void sendVerifyCode(String phoneNumber, String codeType, final Activity myActivity) {
        LoadingUtils.show(myActivity);
        // The RequestWrapper holds only the RegisterCodeMode; unlike the other requests in this
        // package, no user id or login key is added.
        RequestWrapper<RegisterCodeMode> modeRequestWrapper = new RequestWrapper<>(new RegisterCodeMode(phoneNumber, codeType));
        Gson gson = new Gson();
        String result = gson.toJson(modeRequestWrapper);
        // The unencrypted JSON is passed to b_2.b before it is encrypted.
        b_2.b("PRegister", result, new Object[0]);
        String data = AppUtils.encryptString(result);
        ApiClient.getService()
                .getVerifyCode(data)
                .compose(h.d())
                .compose(h.c())
                .compose(((RegisterActivity) b()).l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object object) {
                        handleCodeResult((GetCodeModel) object);
                    }

                    public void handleCodeResult(GetCodeModel getCodeModel) {
                        LoadingUtils.dismiss();
                        // Status "1" toasts "verification code sent!" and starts the countdown.
                        // Any other status toasts the server's error message instead.
                        if ("1".equals(getCodeModel.getStatus())) {
                            // startCountDown receives the code as text, built by appending an
                            // empty string to getValidatecode().
                            ToastUtils.showShort("发送验证码成功！");
                            ((RegisterActivity) RegisterPresenter.this.b()).startCountDown(getCodeModel.getValidatecode() + "");
                        } else {
                            ToastUtils.showShort(getCodeModel.getErrorMsg());
                        }
                    }

                    // Only dismisses the indicator and passes the message to b_2.b; the activity
                    // gets no call, so no countdown starts.
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

    //注册
    public void register(final String name, String code, final String pwd, final Activity myActivity) {
        LoadingUtils.show(myActivity);
        // name and pwd are final because the anonymous subscriber passes them on to
        // goToPerfectInfo once the reply arrives.
        RequestWrapper<RegisterMode> modeRequestWrapper = new RequestWrapper<>(new RegisterMode(name, code, pwd));
        Gson gson = new Gson();
        String result = gson.toJson(modeRequestWrapper);
        String data = AppUtils.encryptString(result);
        ApiClient.getService()
                .register(data)
                .compose(h.d())
                .compose(h.c())
                .compose((((RegisterActivity) b()).l()))
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object object) {
                        handleRegisterResult((RegisterResultModel) object);
                    }

                    public void handleRegisterResult(RegisterResultModel registerResultModel) {
                        LoadingUtils.dismiss();
                        // Three statuses are handled. "1" proceeds to goToPerfectInfo, while "-6"
                        // and "-12" both show the server's error message through showPrompt. Any
                        // other status only dismisses the indicator.
                        if ("1".equals(registerResultModel.getStatus())) {
                            ((RegisterActivity) RegisterPresenter.this.b()).goToPerfectInfo(name, pwd);
                        } else if ("-6".equals(registerResultModel.getStatus())) {
                            ((RegisterActivity) RegisterPresenter.this.b()).showPrompt(registerResultModel.getErrorMsg());
                        } else if ("-12".equals(registerResultModel.getStatus())) {
                            ((RegisterActivity) RegisterPresenter.this.b()).showPrompt(registerResultModel.getErrorMsg());
                        }
                    }

                    // Dismisses the indicator and passes the message to b_2.b; the activity is not
                    // called.
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }
}
