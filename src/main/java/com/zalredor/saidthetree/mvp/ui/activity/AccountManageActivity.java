/*
 * Shows the account's masked mobile number and WeChat binding state, and lets the user bind or
 * unbind WeChat or start a phone-number change. Each resume asks the presenter for user info, and
 * showUserInfo then sets the labels and boundState. A tap on tvUnbound reads boundState and does
 * one of two things. It either starts a WeChat authorization, whose listener passes the returned
 * uid to bindWechat, or it opens a confirm dialog that calls unbind. onBindSuccess,
 * onUnbindSuccess and onWxBindNeeded update boundState and the label, and they share one dialog
 * field with the progress dialog and both popups.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserInfoResult;
import com.zalredor.saidthetree.mvp.presenter.AccountManagePresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.util.Map;
import java.util.Set;

public class AccountManageActivity extends XActivity {

    /**
     * Holds whichever dialog was created last: the authorization progress dialog, the bind notice
     * or the unbind confirmation. Every dismiss or close through this field acts on that latest
     * one.
     */
    private Dialog dialog;
    private UMShareAPI shareApi;
    /**
     * 1 means no WeChat account is bound, so a tap on tvUnbound starts binding. 0 means one is
     * bound, so the tap asks to unbind. It stays at the default 0 until showUserInfo or a bind
     * result sets it.
     */
    private int boundState;
    private String webchat;
    private String mobile;

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_unbound)
    TextView tvUnbound;

    @Override
    public Object b() {
        return newPresenter();
    }

    public AccountManagePresenter newPresenter() {
        return new AccountManagePresenter();
    }

    @Override
    public int a() {
        return R.layout.activity_account_manage;
    }

    public static void start(Activity activity) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity).a(AccountManageActivity.class).a();
    }

    @Override
    public void a(Bundle bundle) {

    }

    /**
     * Reloads user info on every resume, so returning from a screen opened here refreshes both
     * labels.
     */
    @Override
    protected void onResume() {
        ((AccountManagePresenter) d()).getUserInfo(a);
        super.onResume();
    }

    public void showUserInfo(UserInfoResult.RowsBean user) {
        webchat = user.getWebchat();
        mobile = user.getMobile();
        // An empty webchat value counts as unbound.
        if (TextUtils.isEmpty(webchat)) {
            tvUnbound.setText(R.string.tv_bound);
            boundState = 1;
        } else {
            tvUnbound.setText(R.string.tv_relieve_bound);
            boundState = 0;
        }
        if (TextUtils.isEmpty(mobile)) {
            tvMobile.setText(R.string.no_bound);
        } else {
            // Masks the middle four digits, so 12345678901 becomes 123****8901. substring(7, 11)
            // reads up to index 10, so the number must have at least 11 characters.
            String start = mobile.substring(0, 3);
            String end = mobile.substring(7, 11);
            String mobileStar = start + "****" + end;
            String text = String.format("手机号  %s", mobileStar);
            tvMobile.setText(text);
        }
    }

    /**
     * Dismisses the unbind confirmation still held in dialog, then switches to the unbound state
     * so the next tap starts binding.
     */
    public void onUnbindSuccess(String data) {
        dialog.dismiss();
        tvUnbound.setText(R.string.tv_bound);
        boundState = 1;
        ToastUtils.showShort(R.string.tv_already_relieve_bound);
    }

    public void onBindSuccess(String data) {
        tvUnbound.setText(R.string.tv_relieve_bound);
        boundState = 0;
        ToastUtils.showShort(R.string.tv_bound_success);
    }

    public void onWxBindNeeded(String data) {
        showBindWxDialog();
    }

    /**
     * 弹出绑定popWindow
     */
    private void showBindWxDialog(){
        // Replaces the shared dialog field, so a later dismiss through the field closes this
        // popup.
        dialog = new Dialog(a, R.style.popDialog);
        /*加载布局*/
        View view1 = LayoutInflater.from(a).inflate(R.layout.comment_popwindow, null);
        dialog.setContentView(view1);
        // Only the confirm button closes this notice; touches outside it do not.
        dialog.setCanceledOnTouchOutside(false);

        TextView textview = (TextView) view1.findViewById(R.id.textview);
        TextView tv_pop_confirm = (TextView) view1.findViewById(R.id.tv_pop_confirm);

        textview.setText(getResources().getString(R.string.bound_wx_content_popwindow));

        tv_pop_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.iv_back, R.id.tv_change_phone, R.id.tv_unbound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_unbound:
                // Binding needs the WeChat app. The progress dialog is created before
                // getPlatformInfo so that the listener's onStart has a dialog to show.
                if (boundState == 1) {
                    if (AppUtils.isWxInstalled()) {
                        shareApi = UMShareAPI.get(a);
                        dialog = new ProgressDialog(a);
                        shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                    } else {
                        ToastUtils.showLong(R.string.no_install_wx);
                    }
                } else {
                    showUnboundDialog();
                }
                break;
            case R.id.tv_change_phone:
                // Passes the full, unmasked number saved by showUserInfo. The field is null until
                // user info has loaded.
                VerifyOriginalPhoneActivity.start(this, mobile);
                break;
        }
    }

    private void showUnboundDialog() {
        dialog = new Dialog(a, R.style.popDialog);
        /*加载布局*/
        View view1 = LayoutInflater.from(a).inflate(R.layout.unbound_popwindow, null);
        dialog.setContentView(view1);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_cancle = (TextView) view1.findViewById(R.id.tv_cancle);
        TextView tv_confirm = (TextView) view1.findViewById(R.id.tv_confirm);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm only sends the unbind request and leaves the dialog open; onUnbindSuccess
        // dismisses it.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AccountManagePresenter) d()).unbind(UserPreferences.getLoginPfkey(), UserPreferences.getUserId(), a);
            }
        });
        dialog.show();
    }

    /***********友盟登录监听*************/
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Closes the progress dialog, then sends the WeChat uid from the returned map to
            // bindWechat together with the stored login key and user id.
            SocializeUtils.safeCloseDialog(dialog);
            StringBuilder sb = new StringBuilder();
            Set<String> keys = map.keySet();
            for (String key : keys) {
                sb.append(key).append(" : ").append(map.get(key)).append("\n");
            }
            // If the map has no uid entry, map.get returns null and null is passed on.
            String wechat = map.get("uid");
            ((AccountManagePresenter) d()).bindWechat(UserPreferences.getLoginPfkey(), UserPreferences.getUserId(), wechat, a);
        }

        // Error and cancel only close the progress dialog. boundState stays 1, so another tap
        // retries the binding.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            SocializeUtils.safeCloseDialog(dialog);
        }
    };

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {

            @Override
            public void onEvent(CountItem o) {
                handleCount(o);
            }

            private void handleCount(CountItem countItem) {
                // Only CountItems are delivered. Only a count of 10009 closes the screen, and
                // other counts are ignored.
                if (10009 == countItem.getCount()) {
                    finish();
                }
            }
        });
    }
}
