/*
 * Runs phone binding for BoundPhoneActivity: requesting a verification code, submitting phone,
 * code and pwd_en, and confirming with a rand code and a new password entered twice. Each method
 * shows LoadingUtils, wraps its model in RequestWrapper, serializes it with Gson, encrypts it with
 * AppUtils.encryptString, and subscribes to the matching ApiClient call through h.d(), h.c() and
 * b().l(). The callbacks dismiss the dialog and route each listed server status to a different b()
 * method, carrying either result data, error text or prompt text. Statuses not listed are dropped
 * after the dismiss.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.BoundPhoneConfirmResultMode;
import com.zalredor.saidthetree.mvp.model.resultmodel.BoundPhoneResultMode;
import com.zalredor.saidthetree.mvp.model.resultmodel.GetCodeModel;
import com.zalredor.saidthetree.mvp.model.submitmodel.BoundPhoneConfirmMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.BoundPhoneMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.RegisterCodeMode;
import com.zalredor.saidthetree.mvp.ui.activity.BoundPhoneActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class BoundPhonePresenter extends cn.droidlover.xdroidmvp.mvp.h<BoundPhoneActivity> {

    /**
     * 发送验证码
     * @param type
     */
    public void sendCode(final String phone, String type, final Activity activity){
        // Unlike BoundNewPhonePresenter.sendValidateCode, this shows the loading dialog first and
        // gives no toast on success.
        LoadingUtils.show(activity);
        RegisterCodeMode mode = new RegisterCodeMode(phone,type);
        RequestWrapper<RegisterCodeMode> wrapper = new RequestWrapper<>(mode);
        String gsonStr = new Gson().toJson(wrapper);
        b_2.b("PBoundPhone",gsonStr);
        String enString = AppUtils.encryptString(gsonStr);
        ApiClient.getService()
                .getVerifyCode(enString)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleSendCode((GetCodeModel) o);
                    }

                    public void handleSendCode(GetCodeModel sendCodeRes) {
                        LoadingUtils.dismiss();
                        if ("1".equals(sendCodeRes.getStatus())) {
                            // The code reaches startCountdown as a String through concatenation; a
                            // null reference becomes "null".
                            BoundPhonePresenter.this.b().startCountdown(sendCodeRes.getValidatecode()+"");
                        } else {
                            // On a non-"1" status the server's errorMsg is toasted, and
                            // startCountdown is not called.
                            ToastUtils.showShort(sendCodeRes.getErrorMsg());
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }

    /**
     * 绑定手机号码
     * @param phone
     * @param code
     * @param pwd_en
     * @param activity
     */
    public void bindPhone(String phone, String code, String pwd_en, Activity activity) {
        LoadingUtils.show(activity);
        // No login pfkey is sent here, unlike BoundNewPhonePresenter.bindNewPhone; the request
        // carries only these three values inside RequestWrapper.
        BoundPhoneMode boundPhoneMode = new BoundPhoneMode(phone,code,pwd_en);
        RequestWrapper<BoundPhoneMode> wrapper = new RequestWrapper<>(boundPhoneMode);
        String gsonStr = new Gson().toJson(wrapper);
        b_2.b("PBoundPhone",gsonStr);
        String enString = AppUtils.encryptString(gsonStr);
        ApiClient.getService()
                .bindPhone(enString)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleBindPhone((BoundPhoneResultMode) o);
                    }

                    public void handleBindPhone(BoundPhoneResultMode res) {
                        LoadingUtils.dismiss();

                        // Status "1" passes the server's validateresult to handleBindResult, which
                        // decides what follows. "-7" and "-9" both show the server's errorMsg
                        // through showError. For example, "-9" shows that text, while "0" only
                        // dismisses the dialog.
                        if ("1".equals(res.getStatus())) {
                            BoundPhonePresenter.this.b().handleBindResult(res.getValidateresult());
                        }else if ("-7".equals(res.getStatus())){
                            BoundPhonePresenter.this.b().showError(res.getErrorMsg());
                        }else if ("-9".equals(res.getStatus())){
                            BoundPhonePresenter.this.b().showError(res.getErrorMsg());
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }

    /**
     * 确认绑定手机号码
     * @param phone 手机号码
     * @param randcode 校验码
     * @param newPwd
     * @param reNewPwd
     * @param activity
     */
    public void confirmBindPhone(String phone, String randcode, String newPwd, String reNewPwd, Activity activity) {
        LoadingUtils.show(activity);
        // newPwd and reNewPwd are both sent as given; this method does not compare them.
        BoundPhoneConfirmMode mode = new BoundPhoneConfirmMode(phone, randcode, newPwd, reNewPwd);
        RequestWrapper<BoundPhoneConfirmMode> wrapper = new RequestWrapper<>(mode);
        String gsonStr = new Gson().toJson(wrapper);
        String enString = AppUtils.encryptString(gsonStr);
        // Unlike the other methods, this logs the encrypted string rather than the plain JSON.
        b_2.b("PBoundPhondConfirm",enString);
        ApiClient.getService()
                .confirmBoundPhone(enString)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleConfirm((BoundPhoneConfirmResultMode) o);
                    }

                    public void handleConfirm(BoundPhoneConfirmResultMode res) {
                        LoadingUtils.dismiss();
                        // On "1" the success message is toasted before onBindSuccess receives the
                        // rows from the result.
                        if ("1".equals(res.getStatus())) {
                            ToastUtils.showShort(res.getSuccessMsg());
                            BoundPhoneConfirmResultMode.RowsBean rows = res.getRows();
                            BoundPhonePresenter.this.b().onBindSuccess(rows);
                        }else if ("-8".equals(res.getStatus())){
                            BoundPhonePresenter.this.b().showPrompt(res.getSuccessMsg());
                        }else if ("-9".equals(res.getStatus())){
                            BoundPhonePresenter.this.b().showPrompt(res.getSuccessMsg());
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        // Failures are only logged; no toast is shown.
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }
}
