/*
 * Checks the currently bound phone before a new one can be bound. sendVerifyCode requests a code
 * and starts the countdown. changeBoundPhoneNext then submits number, code and type and, on
 * success, opens the new-phone step. Both calls show loading, serialize a RequestWrapper with
 * Gson, encrypt it with AppUtils.encryptString, call ApiClient, and dismiss loading on every
 * result or failure. The presenter keeps no state between the two steps; the activity supplies
 * every value, including the code the user received from the first step.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.mvp.model.resultmodel.GetCodeModel;
import com.zalredor.saidthetree.mvp.model.submitmodel.RegisterCodeMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.RegisterMode;
import com.zalredor.saidthetree.mvp.ui.activity.VerifyOriginalPhoneActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

public class VerifyOriginalPhonePresenter extends h<VerifyOriginalPhoneActivity> {

    /*
     * @Description 修改绑定手机 ,发送验证码
     */
    public void sendVerifyCode(String number,String code, Activity aty) {
        LoadingUtils.show(aty);
        // The second argument occupies the position that LoginPresenter.sendLoginCode fills with
        // its type value, against the same getVerifyCode endpoint.
        RequestWrapper<RegisterCodeMode> codeRequestWrapper = new RequestWrapper<>(new RegisterCodeMode(number,code));
        String s = new Gson().toJson(codeRequestWrapper);
        b_2.b("PVerifyOriginalPhone", s,new Object[0]);
        String ret = AppUtils.encryptString(s);//加密
        ApiClient.getService().getVerifyCode(ret)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((GetCodeModel) o);
                    }

                    public void handleResult(GetCodeModel getCodeModel) {
                        LoadingUtils.dismiss();
                        if ("1".equals(getCodeModel.getStatus())) {
                            ToastUtils.showShort("发送验证码成功！");
                            // Concatenating onto "" turns the returned validatecode into the
                            // String that startCountdown takes.
                            VerifyOriginalPhonePresenter.this.b().startCountdown(""+getCodeModel.getValidatecode());
                        } else {
                            // Any status other than "1" shows the server's error text and starts
                            // no countdown, so the user can request again.
                            ToastUtils.showShort(getCodeModel.getErrorMsg());
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

    /*
     * @Description 修改绑定手机下一步
     */
    public void changeBoundPhoneNext(String number, String code, String type, Activity aty) {
        LoadingUtils.show(aty);
        // The code is sent here in RegisterMode together with the number and type, so the server
        // checks it at this step.
        RequestWrapper<RegisterMode> continueLogin = new RequestWrapper<>(new RegisterMode(number,code,type));
        String s = new Gson().toJson(continueLogin);
        b_2.b("PchangeBoundPhoneNext", s,new Object[0]);
        String ret = AppUtils.encryptString(s);//加密
        ApiClient.getService().submitUserPhone(ret)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) {
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())) {
                            // Only a "1" status advances to openBoundNewPhone; anything else keeps
                            // the user on this step and shows the server's error text.
                            VerifyOriginalPhonePresenter.this.b().openBoundNewPhone();
                        } else {
                            ToastUtils.showShort(result.getErrorMsg());
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        // Unlike sendVerifyCode, a failure here reaches the activity through
                        // showPrompt with the failure message, and the indicator is dismissed
                        // after that.
                        VerifyOriginalPhonePresenter.this.b().showPrompt(e.getMessage());
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }
}
