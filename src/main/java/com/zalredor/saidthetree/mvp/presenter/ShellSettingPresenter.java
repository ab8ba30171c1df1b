/*
 * Runs the wallet settings requests for ShellSettingActivity: reading the shell limit, closing the
 * wallet and changing the wallet password. Each method shows a loading indicator and builds a
 * request from the stored user id and login key. It serializes that with the Gson kept in the gson
 * field, encrypts the JSON with AppUtils.encryptString and sends it through ApiClient. Both
 * subscriber overrides dismiss the indicator, and each a override passes e to showError.
 * checkPassword and modifyWalletPassword form a chain: the first request must return status "1"
 * before the second one, which carries the new password, is sent.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CoinLimitResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ModifyWalletPasswordSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.UnBoundMode;
import com.zalredor.saidthetree.mvp.ui.activity.ShellSettingActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

/**
 * 类：贝壳管理界面presenter
 */

public class ShellSettingPresenter extends cn.droidlover.xdroidmvp.mvp.h<ShellSettingActivity> {

    /**
     * Created on first use by any of the four methods and reused by the others.
     */
    private Gson gson;

    //获取贝壳额度
    public void loadCoinLimit(Activity myActivity) {
        LoadingUtils.show(myActivity);
        UnBoundMode.DataBean dataBean = new UnBoundMode.DataBean(UserPreferences.getUserId());
        UnBoundMode unBoundMode = new UnBoundMode(dataBean, UserPreferences.getLoginPfkey());
        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(unBoundMode);
        String data = AppUtils.encryptString(json);
        ApiClient.getService()
                .getCoinLimit(data)
                .compose(h.d())
                .compose(h.c())
                .compose(((ShellSettingActivity) b()).l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object object) {
                        handleCoinLimit((CoinLimitResult) object);
                    }

                    public void handleCoinLimit(CoinLimitResult coinLimitResult) {
                        LoadingUtils.dismiss();
                        // Only a status of "1" passes the whole CoinLimitResult to showCoinLimit;
                        // other statuses just close the indicator.
                        if ("1".equals(coinLimitResult.getStatus())) {
                            ((ShellSettingActivity) ShellSettingPresenter.this.b()).showCoinLimit(coinLimitResult);
                        }
                    }

                    // Each method in this class handles this override the same way: dismiss the
                    // indicator, call showError with e, then pass the message to b_2.b.
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ((ShellSettingActivity) ShellSettingPresenter.this.b()).showError(e);
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

    //校验通过后修改钱包密码
    public void checkPassword(final Activity myActivity, final String openPassword) {
        LoadingUtils.show(myActivity);
        // This request carries only the user id and login key. openPassword is not sent here; it
        // is final so the subscriber can pass it on later.
        UnBoundMode.DataBean dataBean = new UnBoundMode.DataBean(UserPreferences.getUserId());
        UnBoundMode unBoundMode = new UnBoundMode(dataBean, UserPreferences.getLoginPfkey());
        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(unBoundMode);
        String data = AppUtils.encryptString(json);
        // submitWalletAction goes first, and its reply decides whether the password change request
        // is sent at all.
        ApiClient.getService()
                .submitWalletAction(data)
                .compose(h.d())
                .compose(h.c())
                .compose(((ShellSettingActivity) b()).l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object object) {
                        handleResult((BaseResult) object);
                    }

                    public void handleResult(BaseResult baseResult) {
                        // The indicator is dismissed here and shown again by modifyWalletPassword,
                        // so the user sees it during both requests of the chain.
                        LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            // On status "1" the chain continues with the same activity and
                            // password. Any other status ends it with no message shown.
                            modifyWalletPassword(myActivity, openPassword);
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ((ShellSettingActivity) ShellSettingPresenter.this.b()).showError(e);
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

    //关闭钱包
    public void closeWallet(Activity myActivity) {
        LoadingUtils.show(myActivity);
        // Closing sends the same UnBoundMode payload as loadCoinLimit and checkPassword; only the
        // endpoint, submitWalletClose, differs.
        UnBoundMode.DataBean dataBean = new UnBoundMode.DataBean(UserPreferences.getUserId());
        UnBoundMode unBoundMode = new UnBoundMode(dataBean, UserPreferences.getLoginPfkey());
        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(unBoundMode);
        String data = AppUtils.encryptString(json);
        ApiClient.getService()
                .submitWalletClose(data)
                .compose(h.d())
                .compose(h.c())
                .compose(((ShellSettingActivity) b()).l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object object) {
                        handleResult((BaseResult) object);
                    }

                    public void handleResult(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        // On status "1" the close_success string is toasted and the activity
                        // finishes; otherwise the screen stays open.
                        if ("1".equals(baseResult.getStatus())) {
                            ToastUtils.showShort(AppUtils.getString2(R.string.close_success));
                            ((ShellSettingActivity) ShellSettingPresenter.this.b()).finish();
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ((ShellSettingActivity) ShellSettingPresenter.this.b()).showError(e);
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

    //修改密码
    public void modifyWalletPassword(Activity myActivity, String payPassword) {
        // Reachable both directly and from checkPassword after its request returns status "1".
        LoadingUtils.show(myActivity);
        // The DataBean takes the user id first and the new payPassword second.
        ModifyWalletPasswordSubmit.DataBean dataBean = new ModifyWalletPasswordSubmit.DataBean(UserPreferences.getUserId(), payPassword);
        ModifyWalletPasswordSubmit modifyWalletPasswordSubmit = new ModifyWalletPasswordSubmit(dataBean, UserPreferences.getLoginPfkey());
        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(modifyWalletPasswordSubmit);
        String data = AppUtils.encryptString(json);
        ApiClient.getService()
                .submitUserPassword(data)
                .compose(h.d())
                .compose(h.c())
                .compose(((ShellSettingActivity) b()).l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object object) {
                        handleResult((BaseResult) object);
                    }

                    public void handleResult(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        // Status "1" toasts the save_num_success string and finishes the activity,
                        // ending the password flow. Other statuses leave it open.
                        if ("1".equals(baseResult.getStatus())) {
                            ToastUtils.showShort(AppUtils.getString2(R.string.save_num_success));
                            ((ShellSettingActivity) ShellSettingPresenter.this.b()).finish();
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ((ShellSettingActivity) ShellSettingPresenter.this.b()).showError(e);
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

}
