/*
 * Sends a verification code, then binds a new phone number to the account identified by pfkey,
 * using the same Gson, AppUtils.encryptString and ApiClient path as the other presenters.
 * sendValidateCode wraps a RegisterCodeMode in RequestWrapper and, on status "1", starts the
 * countdown on b() with the returned code. bindNewPhone puts phone, code and pwd_en in a data bean
 * next to pfkey and reports success, or the "-6" and "-7" statuses, back through b(). Both methods
 * log the plain JSON before encrypting it.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.GetCodeModel;
import com.zalredor.saidthetree.mvp.model.submitmodel.BoundNewPhoneMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.RegisterCodeMode;
import com.zalredor.saidthetree.mvp.ui.activity.BoundNewPhoneActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class BoundNewPhonePresenter extends cn.droidlover.xdroidmvp.mvp.h<BoundNewPhoneActivity> {

	/**
	 * 发送验证码
	 * @param phone
	 * @param type
	 * @param activity
	 */
	public void sendValidateCode(final String phone, String type, final Activity activity) {
		// type is passed straight into RegisterCodeMode; BoundPhonePresenter.sendCode builds the
		// same request.
		RegisterCodeMode registerCodeMode = new RegisterCodeMode(phone,type);
		RequestWrapper<RegisterCodeMode> wrapper = new RequestWrapper<>(registerCodeMode);
		String gsonStr = new Gson().toJson(wrapper);
		b_2.b("PChangeNewPhone", gsonStr);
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
							ToastUtils.showShort("发送验证码成功！");
							// Appending "" turns whatever getValidatecode returns into a String; a
							// null reference would arrive as the text "null".
							BoundNewPhonePresenter.this.b().startCountdown(sendCodeRes.getValidatecode()+"");
						} else {
							// Any non-"1" status toasts the server's errorMsg rather than a fixed
							// message, and the countdown is not started.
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
	 * 绑定新手机号码
	 * @param pfkey
	 * @param phone
	 * @param code
	 * @param pwd_en
	 * @param newPhone
	 * @param activity
	 */
	public void bindNewPhone(String pfkey, final String phone, final String code, final String pwd_en,
							 final String newPhone, final Activity activity) {
		// newPhone is not part of this payload; it is kept as a captured final parameter and
		// handed to onBindSuccess only after the server returns "1".
		BoundNewPhoneMode.DataBean data= new BoundNewPhoneMode.DataBean(phone, code, pwd_en);
		BoundNewPhoneMode boundNewPhoneMode = new BoundNewPhoneMode(data, pfkey);
		String gsonStr =  new Gson().toJson(boundNewPhoneMode);
		b_2.b("PBoundNewPhone", gsonStr);
		String enString = AppUtils.encryptString(gsonStr);
		ApiClient.getService()
				.submitBoundPhone(enString)
				.compose(h.d())
				.compose(h.c())
				.compose(b().l())
				.subscribe(new a_2() {
					@Override
					public void onNext(Object o) {
						handleBindNewPhone((BaseResult) o);
					}

					public void handleBindNewPhone(BaseResult baseResult) {
						LoadingUtils.dismiss();
						if ("1".equals(baseResult.getStatus())) {
							BoundNewPhonePresenter.this.b().onBindSuccess(baseResult.getSuccessMsg(),newPhone);
						}else if ("-6".equals(baseResult.getStatus())){
							BoundNewPhonePresenter.this.b().handleBindResult(baseResult.getStatus());
						}else if ("-7".equals(baseResult.getStatus())){
							BoundNewPhonePresenter.this.b().handleBindResult(baseResult.getStatus());
						}
					}

					@Override
					protected void a(d_2 e) {
						LoadingUtils.dismiss();
						b_2.b("onFail", e.getMessage());
					}
				});
	}
}
