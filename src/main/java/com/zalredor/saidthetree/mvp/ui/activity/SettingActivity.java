/*
 * Settings screen with entries for account management, password change, cache clearing, feedback
 * and logout. a(Bundle) sets the title, builds the logout confirm dialog once, and fills the cache
 * count view with the string from a_2.a. onViewClicked dispatches each row by view id. An RxBus
 * callback closes the screen when a CountItem with count 10009 arrives. b() returns null, so this
 * screen runs without a presenter.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.b.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.widget.ConfirmDialog;

public class SettingActivity extends XActivity {

    @BindView(R.id.setting_cache_count_tv)
    TextView settingCacheCountTv;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    private ConfirmDialog logoutDialog;

    @Override
    public int a() {
        return R.layout.activity_setting;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("设置");
        //退出登录提醒框
        logoutDialog = new ConfirmDialog(a, "是否确认退出", "退出登录后未发布作品将会被删除");
        logoutDialog.setCancelTextColor(AppUtils.getColor(R.color.app_text_28_color));
        logoutDialog.setConfirmTextColor(AppUtils.getColor(R.color.app_theme_green_color));

        // Any exception is printed and the count view keeps its layout text.
        try {
            String echeSize = a_2.a(a);
            settingCacheCountTv.setText(echeSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object b() {
        return null;
    }

    @Override
    public boolean e() {
        return true;
    }

    public static void start(Activity activity) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity).a(SettingActivity.class).a();
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    @OnClick({
        R.id.top_iv_icon_left,
        R.id.setting_user_manager_bind_ll,
        R.id.setting_password_manager_ll,
        R.id.setting_clear_cache_ll,
        R.id.setting_feedback_ll,
        R.id.setting_logout_tv
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.setting_user_manager_bind_ll: //账号管理
                AccountManageActivity.start(this);
                break;
            case R.id.setting_password_manager_ll: //密码管理
                ModifyPswActivity.start(this,"1");
                break;
            case R.id.setting_clear_cache_ll: //清除缓存
                // After both clear calls the count view is read again, and the success toast shows
                // even if that refresh throws.
                a_2.b(a);
                AppUtils.clearAllCaches();
                try {
                    settingCacheCountTv.setText(a_2.a(a));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.showShort("清除成功");
                break;
            case R.id.setting_feedback_ll: //意见反馈
                FeedbackActivity.start(a);
                break;
            case R.id.setting_logout_tv: //退出
                // The listener is set just before show, so confirming clears user data and then
                // closes settings.
                logoutDialog.setOnConfirmListener((dialog, which) -> {
                    AppUtils.clearUserData();
                    finish();
                });
                logoutDialog.show();
                break;
        }
    }

    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem o) {
                handleCount(o);
            }

            public void handleCount(CountItem o) {
                // Only count 10009 closes the screen; other CountItem values are ignored.
                if (10009 == o.getCount()) {
                    finish();
                }
            }
        });
    }
}
