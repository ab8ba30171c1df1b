/*
 * Sends the last step of sign-up to the server as one multipart request: the avatar file goes into
 * a part named "file", and the encrypted JSON of the user's details is appended as an input part.
 * registerComplete handles ordinary sign-up and boundPhoneComplete the phone-binding case with a
 * WeChat id and union id. Both build the parts, wrap the submit model in RequestWrapper, serialize
 * it with Gson, encrypt it with AppUtils.encryptString and post through ApiClient. A status "1"
 * reply passes its rows to the screen, a few negative statuses show the server's message, and
 * anything else is dropped once the loading dialog is dismissed.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.BoundCompleteResultMode;
import com.zalredor.saidthetree.mvp.model.resultmodel.RegisterCompleteMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.RegisterCompleteSubmitMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.WxFirstLoginBoundPhoneSubmitMode;
import com.zalredor.saidthetree.mvp.ui.activity.PerfectUserInfoNextActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class PerfectUserInfoNextPresenter extends cn.droidlover.xdroidmvp.mvp.h<PerfectUserInfoNextActivity> {

    /**
     * 注册完成接口，上传用户昵称，性别，头像
     */
    public void   registerComplete (String phoneNum, String personPwd, String userName, String userSex, String birthday, String inviteCode, final File userPicFile, String weChatId, String weChatNickName, Activity activity)   {
        LoadingUtils.show(activity);

        // The map key "file" is the part name under which the avatar is sent; toMultipartParts
        // turns the map into the list of parts.
        HashMap<String, File> params = new HashMap<String, File>();
        params.put("file", userPicFile);
        List<okhttp3.MultipartBody.Part> parts = ApiClient.toMultipartParts(params);

        // weChatId and weChatNickName go into the same model, so an ordinary sign-up can also
        // carry WeChat details.
        RequestWrapper<RegisterCompleteSubmitMode> mRequestWrapper= new RequestWrapper<RegisterCompleteSubmitMode>(

                (new RegisterCompleteSubmitMode(phoneNum, personPwd, userName, userSex, birthday, inviteCode, weChatId, weChatNickName)));
        Gson gson=new Gson();
        String inputParams=gson.toJson(mRequestWrapper);
        b_2.b("PRegisterComplete","request prepared");

        String encryptParams= AppUtils.encryptString(inputParams);
        // The return value of addInputPart replaces parts. That list is what completeRegistration
        // sends, so the file and the encrypted input travel in one request.
        parts = ApiClient.addInputPart(parts, encryptParams);

        ApiClient.getService().completeRegistration(parts)
                .compose(h.d())
                .compose(h.c())

                .compose(b().l())
                .subscribe(new a_2<RegisterCompleteMode>() {
                    @Override
                    public void onNext(RegisterCompleteMode result) {
                        handleResult(result);
                    }

                    @Override
                    protected void a(d_2 e) {
                        // Dismisses the dialog shown at the start. The exception is only logged,
                        // so the screen gets no call and the user no message.
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }

                    public void handleResult(RegisterCompleteMode  result) {
                        LoadingUtils.dismiss();

                        // Status "1" hands the rows bean to onRegisterSuccess. "-6" and "-7" both
                        // show the server's errorMsg through showMessage. Any other status only
                        // closes the loading dialog and gives no feedback.
                        if ("1".equals(result.getStatus())){
                            final RegisterCompleteMode.RowsBean rowsBean = result.getRows();
                            PerfectUserInfoNextPresenter.this.b().onRegisterSuccess(rowsBean);
                        } else if ("-6".equals(result.getStatus())){
                            PerfectUserInfoNextPresenter.this.b().showMessage(result.getErrorMsg());
                        } else if ("-7".equals(result.getStatus())) {
                            PerfectUserInfoNextPresenter.this.b().showMessage(result.getErrorMsg());
                        }

                    }
                });


    }



    /**
     * 绑定手机注册完成接口，上传用户昵称，性别，头像
     */
    public void   boundPhoneComplete (final String phoneNum, final String personPwd, final String userName, final String userSex, final String birthday, final String inviteCode, File url, final String weChatId, final String unionID,Activity activity)   {
        // This method shows no loading dialog of its own and does not use its activity parameter.
        // The dismiss calls in its callbacks are the same as in registerComplete.
        HashMap<String, File> params = new HashMap<String, File>();

        params.put("file", url);

        List<okhttp3.MultipartBody.Part> parts = ApiClient.toMultipartParts(params);

        // The submit model takes unionID where registerComplete passes a nickname, and the parts
        // are posted to updateBoundComplete instead of completeRegistration.
        RequestWrapper<WxFirstLoginBoundPhoneSubmitMode> mRequestWrapper= new RequestWrapper<>((new WxFirstLoginBoundPhoneSubmitMode(phoneNum, personPwd, userName, userSex, birthday, inviteCode, weChatId,unionID)));
        Gson gson=new Gson();
        String inputParams=gson.toJson(mRequestWrapper);
        b_2.b("PBoundComplete","request prepared");
        String encryptParams= AppUtils.encryptString(inputParams);
        parts = ApiClient.addInputPart(parts, encryptParams);

        ApiClient.getService().updateBoundComplete(parts)
                .compose(h.d())
                .compose(h.c())

                .compose(b().l())
                .subscribe(new a_2<BoundCompleteResultMode>() {
                    @Override
                    public void onNext(BoundCompleteResultMode result) {
                        handleResult(result);
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }

                    public void handleResult(BoundCompleteResultMode  result) {
                        LoadingUtils.dismiss();

                        // Status "1" goes to onBoundSuccess. "-6" and "-9" (not "-7" as in
                        // registerComplete) show the server's message, and other statuses give no
                        // feedback.
                        if ("1".equals(result.getStatus())){
                            final BoundCompleteResultMode.RowsBean rowsBean =result.getRows();
                            PerfectUserInfoNextPresenter.this.b().onBoundSuccess(rowsBean);
                        } else if ("-6".equals(result.getStatus())){
                            PerfectUserInfoNextPresenter.this.b().showMessage(result.getErrorMsg());
                        } else if ("-9".equals(result.getStatus())) {
                            PerfectUserInfoNextPresenter.this.b().showMessage(result.getErrorMsg());
                        }

                    }
                });



    }

}
