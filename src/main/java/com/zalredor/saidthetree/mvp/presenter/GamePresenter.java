/*
 * Loads the data for the main game screen: its background image, the user's profile, a wallet
 * notice, and a wallet read submission. Every request follows the same pipeline of Gson
 * serialization, AppUtils.encryptString, an ApiClient service call and three composed
 * transformers. The three user-scoped requests build an UnBoundMode from the user id and login
 * pfkey stored in UserPreferences and share one lazily created Gson, while loadGameBg serializes a
 * RequestWrapper with a fresh Gson. Only loadGameBg and loadWalletRecord show the loading
 * indicator; loadUserInfo and loadWalletNotice answer failures with fallback calls to the screen
 * instead.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.GetGameBgResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserInfoResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.WalletNoticeResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.UnBoundMode;
import com.zalredor.saidthetree.mvp.ui.activity.GameActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class GamePresenter extends cn.droidlover.xdroidmvp.mvp.h<GameActivity> {

    /**
     * Created on first use by whichever of loadUserInfo, loadWalletNotice or loadWalletRecord runs
     * first, then reused; loadGameBg never touches it.
     */
    private Gson gson;

    /**
     * 获取背景图
     */
    public void loadGameBg(Activity activity) {
        LoadingUtils.show(activity);
        // The wrapper holds a null payload, so this request is built from no user or screen data
        // at all.
        RequestWrapper<Object> requestWrapper = new RequestWrapper<>(null);
        String jsonString = new Gson().toJson(requestWrapper);

        String requestEntityEncrypt = AppUtils.encryptString(jsonString);
        ApiClient.getService().getGameBg(requestEntityEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(this.b().l()).subscribe(new a_2() {
            @Override
            protected void a(d_2 e) {
                LoadingUtils.dismiss();
                b_2.b("onFail", e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleGameBgResult((GetGameBgResult) o);
            }

            /**
             * 背景图片数据处理
             */
            public void handleGameBgResult(GetGameBgResult result) {
                LoadingUtils.dismiss();
                // setGameBg is called only for status "1"; the indicator is dismissed before the
                // check, so it closes on every status.
                if ("1".equals(result.getStatus())) {
                    GamePresenter.this.b().setGameBg(result.getBgimg());
                }
            }

        });
    }


    // 获取用户信息
    public void loadUserInfo() {
        // User id and pfkey are read from UserPreferences at call time, so each request reflects
        // the login stored at that moment.
        UnBoundMode unBoundMode = new UnBoundMode(new UnBoundMode.DataBean(UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey());
        if (gson == null) gson = new Gson();
        String jsonString = gson.toJson(unBoundMode);
        String requestEntityEncrypt = AppUtils.encryptString(jsonString);
        ApiClient.getService().getUserInfo(requestEntityEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(this.b().l()).subscribe(new a_2() {
            @Override
            protected void a(d_2 e) {
                // Failure falls back to showDefaultUser, whereas a non-"1" status below calls
                // neither showDefaultUser nor showUserInfo.
                GamePresenter.this.b().showDefaultUser();
                b_2.b("onFail", e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleUserInfoResult((UserInfoResult) o);
            }


            public void handleUserInfoResult(UserInfoResult result) {
                if ("1".equals(result.getStatus())) {
                    GamePresenter.this.b().showUserInfo(result.getRows());
                }
            }

        });

    }

    // 钱包通知
    public void loadWalletNotice() {
        UnBoundMode unBoundMode = new UnBoundMode(new UnBoundMode.DataBean(UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey());
        if (gson == null) gson = new Gson();
        String jsonString = gson.toJson(unBoundMode);
        String requestEntityEncrypt = AppUtils.encryptString(jsonString);
        ApiClient.getService().getWalletNotice(requestEntityEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(this.b().l()).subscribe(new a_2() {
            @Override
            protected void a(d_2 e) {
                // showWalletNotice receives null here and again on a non-"1" status, so it must
                // accept null as meaning no notice.
                GamePresenter.this.b().showWalletNotice((WalletNoticeResult) null);
                b_2.b("onFail", e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleWalletNoticeResult((WalletNoticeResult) o);
            }

            public void handleWalletNoticeResult(WalletNoticeResult result) {
                if ("1".equals(result.getStatus())) {
                    // The whole result object is passed on success, not just its rows.
                    GamePresenter.this.b().showWalletNotice(result);

                } else {
                    GamePresenter.this.b().showWalletNotice((WalletNoticeResult) null);
                }
            }
        });
    }

    public void loadWalletRecord(Activity activity) {
        // Dismissed in both the failure override and the result handler, whatever status comes
        // back.
        LoadingUtils.show(activity);
        UnBoundMode unBoundMode = new UnBoundMode(new UnBoundMode.DataBean(UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey());
        if (gson == null) gson = new Gson();
        String jsonString = gson.toJson(unBoundMode);
        String requestEntityEncrypt = AppUtils.encryptString(jsonString);
        ApiClient.getService().submitWalletRead(requestEntityEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(this.b().l()).subscribe(new a_2() {
            @Override
            protected void a(d_2 e) {
                LoadingUtils.dismiss();
                b_2.b("onFail", e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleWalletRecordResult((BaseResult) o);
            }

            // Only the indicator is touched on success; no screen method is called with the
            // result.
            public void handleWalletRecordResult(BaseResult result) {
                LoadingUtils.dismiss();
                "1".equals(result.getStatus());
            }
        });
    }

}
