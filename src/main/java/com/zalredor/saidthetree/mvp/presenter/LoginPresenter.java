/*
 * Drives the login screen: password login, WeChat login, sending a verification code, code login,
 * and clearing the stored session. Each request method first shows a loading indicator, then
 * serializes a RequestWrapper with Gson, encrypts it with AppUtils.encryptString and subscribes to
 * the matching ApiClient call. Both the result handler and the failure override dismiss that
 * indicator, so show and dismiss stay paired. The status string the server returns chooses the
 * LoginActivity callback. "1" means success, "-6" and "-7" lead to a prompt or a bind step, and
 * any other status on the login calls produces no visible response.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.model.UserInfo;
import com.zalredor.saidthetree.mvp.model.resultmodel.GetCodeModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.LoginModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.WxLoginResultMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.CodeLoginModen;
import com.zalredor.saidthetree.mvp.model.submitmodel.DataMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.RegisterCodeMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.WxLoginSubmitMode;
import com.zalredor.saidthetree.mvp.ui.activity.LoginActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

public class LoginPresenter extends h<LoginActivity> {


    /*
     * @Description 密码登陆请求
     */
    public void loginWithPassword(String telNum, String pwd, String pushToken, String sysType, Activity activity) {
        // Shown before the request is built; the result handler and the failure override are the
        // only places that dismiss it.
        LoadingUtils.show(activity);
        RequestWrapper<DataMode> wrapper = new RequestWrapper<>(new DataMode(telNum, pwd, pushToken, sysType));
        String s = new Gson().toJson(wrapper);
        //对请求参数json进行加密
        String ret = AppUtils.encryptString(s);
        ApiClient.getService().getLogin(ret)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((LoginModel) o);
                    }

                    public void handleResult(LoginModel result) {
                        LoadingUtils.dismiss();
                        String status = result.getStatus();
                        // Status "1" shows the server's success message, then hands the returned
                        // rows to onLoginSuccess.
                        if ("1".equals(status)) {
                            ToastUtils.showShort(result.getSuccessMsg());
                            LoginModel.RowsBean rows = result.getRows();
                            LoginPresenter.this.b().onLoginSuccess(rows);
                        } else if ("-6".equals(status)) {
                            // Statuses "-6" and "-7" are handled identically, both showing the
                            // text from getSuccessMsg rather than from an error field.
                            LoginPresenter.this.b().showPromptMessage(result.getSuccessMsg());

                        } else if ("-7".equals(status)) {
                            LoginPresenter.this.b().showPromptMessage(result.getSuccessMsg());
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // Only logged; the activity gets no callback, so the only visible effect
                        // of a failure is that the indicator disappears.
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }

                });
    }


    /*
     * @Description 用户退出后,执行操作
     */
    public void clearUserSession() {
        //设置为第一次登陆
        UserPreferences.setFirstComing(true);
        // Overwrites the stored user record through insertOrReplace with a freshly constructed
        // UserInfo, after the first-coming flag has been reset above. No network call is made.
        BaseApplication.getDaoSession().getUserInfoDao().insertOrReplace(new UserInfo());
    }

    /*
     * @Description 微信登陆请求
     */
    public void loginWithWechat(String openID, String unionId, String pushToken, String codes, String sysType, Activity activity) {
        LoadingUtils.show(activity);
        // codes travels with the WeChat identifiers, while pushToken and sysType fill the same
        // role as in the other login requests.
        RequestWrapper<WxLoginSubmitMode> wrapper = new RequestWrapper<>(new WxLoginSubmitMode(openID, unionId, pushToken, codes, sysType));
        String s = new Gson().toJson(wrapper);
        //请求参数Stringjson格式
        b_2.b("PWxLoginActivity", s,new Object[0]);
        //对请求参数Stringjson进行加密
        String ret = AppUtils.encryptString(s);
        ApiClient.getService().getWxLogin(ret)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((WxLoginResultMode) o);
                    }

                    public void handleResult(WxLoginResultMode result) {
                        LoadingUtils.dismiss();
                        // Success mirrors password login but goes to onWxLoginSuccess with the
                        // WeChat result rows.
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort(result.getSuccessMsg());

                            WxLoginResultMode.RowsBean rows = result.getRows();
                            LoginPresenter.this.b().onWxLoginSuccess(rows);
                        } else if ("-6".equals(result.getStatus())) {
                            // Both "-6" and "-7" route to onWxLoginNeedBind with the openID
                            // captured from the call and a fixed "0", so the activity can continue
                            // with the same WeChat identity.
                            LoginPresenter.this.b().onWxLoginNeedBind(result.getSuccessMsg(),openID,"0");
                        } else if ("-7".equals(result.getStatus())) {
                            LoginPresenter.this.b().onWxLoginNeedBind(result.getSuccessMsg(),openID,"0");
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
     * @Description 验证码登陆,发送验证码
     */
    public void sendLoginCode(String mobile, String type, Activity activity) {
        LoadingUtils.show(activity);
        // The same RegisterCodeMode and getVerifyCode endpoint serve VerifyOriginalPhonePresenter;
        // only the type value differs per caller.
        RequestWrapper<RegisterCodeMode> sendCode = new RequestWrapper<>(new RegisterCodeMode(mobile, type));
        String s="";
        s = new Gson().toJson(sendCode);
        //请求参数Stringjson格式
        b_2.b("PLoginActivity", s,new Object[0]);
        //对请求参数Stringjson进行加密
        String ret = AppUtils.encryptString(s);
        ApiClient.getService().getVerifyCode(ret)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((GetCodeModel) o);
                    }

                    public void handleResult(GetCodeModel result) {
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort("发送验证码成功！");
                            // The returned validatecode is concatenated onto "" so that
                            // startCountDown always receives a String. For example, a numeric code
                            // 4321 becomes "4321".
                            LoginPresenter.this.b().startCountDown(""+result.getValidatecode());
                        } else {
                            // Unlike the login calls, which ignore unknown statuses, any non-"1"
                            // status here shows the server's error text.
                            ToastUtils.showShort(result.getErrorMsg());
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
     * @Description 验证码登陆请求
     */
    public void loginWithCode(String telNum, String code, String pushToken, String sysType, Activity activity) {
        LoadingUtils.show(activity);
        // Mirrors loginWithPassword except for the submit model, which carries a code instead of a
        // password, and the endpoint. Both paths end in onLoginSuccess, so the activity handles
        // them the same way.
        RequestWrapper<CodeLoginModen> wrapper = new RequestWrapper<>(new CodeLoginModen(telNum, code, pushToken, sysType));
        String s = new Gson().toJson(wrapper);
        //请求参数Stringjson格式
        b_2.b("PLoginActivity", s,new Object[0]);
        //对请求参数Stringjson进行加密
        String ret = AppUtils.encryptString(s);
        ApiClient.getService().getPhoneLogin(ret)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((LoginModel) o);
                    }

                    public void handleResult(LoginModel result) {
                        LoadingUtils.dismiss();
                        String status = result.getStatus();
                        // The status branches match the password login exactly, so the activity
                        // cannot tell which login path produced the result.
                        if ("1".equals(status)) {

                            ToastUtils.showShort(result.getSuccessMsg());
                            LoginModel.RowsBean rows = result.getRows();
                            LoginPresenter.this.b().onLoginSuccess(rows);
                        } else if ("-6".equals(status)) {
                            LoginPresenter.this.b().showPromptMessage(result.getSuccessMsg());
                        } else if ("-7".equals(status)) {

                            LoginPresenter.this.b().showPromptMessage(result.getSuccessMsg());
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // As in the other requests, a failure is logged and the indicator is
                        // dismissed without any activity callback.
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }

                });
    }

}
