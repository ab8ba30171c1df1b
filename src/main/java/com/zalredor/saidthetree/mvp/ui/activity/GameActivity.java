/*
 * Shows the game hub screen: a courtyard background, the user's avatar and nickname, and tiles for
 * the classic, sprint, rank and task-center modes. The setup method and onResume ask for data,
 * which comes back through setGameBg, showUserInfo, showDefaultUser and showWalletNotice. The
 * background and avatar URLs those callbacks store are handed on to whichever mode is opened.
 * Tapping classic or sprint disables both tiles and shows a spinner, then launches the mode two
 * seconds later; onResume undoes that state each time the screen comes back. Every mode needs a
 * stored user id, otherwise the login screen opens instead.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.d.a_2;
import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.wang.avi.AVLoadingIndicatorView;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.presenter.GamePresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserInfoResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.WalletNoticeResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

public class GameActivity extends XActivity<GamePresenter> {

    @BindView(R.id.iv_game_bg)
    ImageView ivGameBg;
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.layout_classic)
    RelativeLayout layClassic;
    @BindView(R.id.layout_sprint)
    RelativeLayout laySprint;
    @BindView(R.id.layout_rank)
    RelativeLayout layRank;
    @BindView(R.id.layout_task_center)
    RelativeLayout layTaskCenter;
    @BindView(R.id.avloadingIndicatorView)
    AVLoadingIndicatorView avloading;

    // 庭院背景url
    private String gameBgUrl;
    // 头像url
    private String avatarUrl;
    // Handler for the delayed game launches
    private final Handler launchHandler = new Handler();

    /**
     * Returns the layout resource that holds all the views bound below.
     */
    @Override
    public int a() {
        return R.layout.activity_game;
    }

    @Override
    public GamePresenter b() {
        return new GamePresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // 缩放动画
        ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale);
        // The same animation object drives both tiles, so the classic and sprint tiles scale in
        // step.
        layClassic.startAnimation(scaleAnimation);
        laySprint.startAnimation(scaleAnimation);

        // 获取全局通知
        d().loadWalletNotice();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a network neither request is made and only a toast appears, so the avatar,
        // nickname and background keep whatever they showed before.
        if (NetworkUtils.isNetworkAvailable(a)) {
            // 获取用户信息
            d().loadUserInfo();
            // 获取庭院信息
            d().loadGameBg(a);
        } else {
            ToastUtils.showShort(a.getString(R.string.no_network));
        }

        // Resets what a classic or sprint tap set up: on return from a launched game the spinner
        // is hidden and both tiles accept taps again.
        avloading.setVisibility(View.GONE);

        layClassic.setEnabled(true);
        laySprint.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending game launch, so a closed screen opens no game.
        launchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static void start(Activity activity) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity).a(GameActivity.class).a();
    }

    /**
     * 展示背景
     */
    public void setGameBg(String imageUrl) {
        // The unexpanded value is kept here and passed to the mode screens, while the image view
        // loads the URL built from it; avatarUrl, by contrast, stores the built URL.
        gameBgUrl = imageUrl;
        d_2.a().a(ivGameBg, StringUtils.buildTreeTalkUrl(imageUrl), null);
    }

    /**
     * 展示用户头像、昵称
     */
    public void showUserInfo(UserInfoResult.RowsBean userInfoResultRowsBean) {
        // 展示头像
        avatarUrl = StringUtils.buildTreeTalkUrl(userInfoResultRowsBean.getImgurl());
        d_2.a().a(ivAvator, avatarUrl,
                new e.a_2(new a_2(a, 2, AppUtils.getColor(R.color.white))));
        // 展示昵称
        String nickName = userInfoResultRowsBean.getNickname();
        // An empty nickname clears the text so a name from a previous call is not left on screen.
        if (!StringUtils.isEmpty(nickName)) {
            tvNickName.setText(nickName);
        } else {
            tvNickName.setText("");
        }
    }

    /**
     * 未登录时展示默认头像
     */
    public void showDefaultUser() {
        //展示头像
        d_2.a().a(ivAvator, cn.droidlover.xdroidmvp.a_2.k,
                new e.a_2(new a_2(a, 2, AppUtils.getColor(R.color.white))));
        tvNickName.setText("    ");
    }

    @OnClick({R.id.iv_back, R.id.layout_classic, R.id.layout_sprint, R.id.layout_rank, R.id.layout_task_center})
    public void onViewClicked(View view) {
        // Each mode branch checks the stored user id first; an empty id sends the user to login
        // and nothing else changes.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_classic:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                } else {
                    // Disabling both tiles stops a second tap on either from queuing another
                    // launch during the two-second wait; onResume re-enables them.
                    layClassic.setEnabled(false);
                    laySprint.setEnabled(false);
                    avloading.setVisibility(View.VISIBLE);
                    // The runnable reads gameBgUrl and avatarUrl when it runs, not when it is
                    // posted, so data that arrives during the 2000 ms delay is still passed on; if
                    // neither has loaded by then, null values go through.
                    launchHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GameClassicActivity.start(a, gameBgUrl, avatarUrl);
                        }
                    }, 2000);
                }
                break;
            case R.id.layout_sprint:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                } else {
                    laySprint.setEnabled(false);
                    layClassic.setEnabled(false);
                    avloading.setVisibility(View.VISIBLE);
                    launchHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GameSprintActivity.start(a, gameBgUrl, avatarUrl);
                        }
                    }, 2000);
                }
                break;
            case R.id.layout_rank:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                } else {
                    // Rank opens at once with no spinner or delay, and the tiles stay enabled.
                    GameRankActivity.start(a, gameBgUrl, avatarUrl);
                }
                break;
            case R.id.layout_task_center:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                } else {
                    // The task center receives only the background URL, not the avatar.
                    GameTaskCenterActivity.start(a, gameBgUrl);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示乐豆通知
     */
    public void showWalletNotice(WalletNoticeResult result) {
        // Nothing is shown for a null result, for a description that is empty after emptyIfBlank,
        // or while the application's visibility flag is off.
        if (result != null) {
            String describes = AppUtils.emptyIfBlank(result.getDescribes());
            if (!StringUtils.isEmpty(describes)) {
                BaseApplication baseApplication = BaseApplication.getInstance();
                // The dialog's "not now" button clears this flag, so after that choice later
                // notices stay hidden until the flag is set again.
                if (baseApplication.isAppVisible()) {
                    showWalletDialog(describes);
                }
            }
        }
    }

    /**
     * 展示充值乐豆弹窗
     */
    private void showWalletDialog(String describe) {
        final AlertDialog dialog = new AlertDialog.Builder(a, R.style.wallet_dialog).create();
        View noticeView = View.inflate(a, R.layout.dialog_wallet_notice, null);
        dialog.setView(noticeView);
        // Not cancelable: back presses and outside taps leave it open, so only the two buttons
        // close it.
        dialog.setCancelable(false);
        dialog.show();
        TextView dialog_wallet_notice_title_tv = noticeView.findViewById(R.id.dialog_wallet_notice_title_tv);
        final CheckBox dialog_wallet_notice_cb = noticeView.findViewById(R.id.dialog_wallet_notice_cb);
        Button dialog_wallet_notice_bt_confirm = noticeView.findViewById(R.id.dialog_wallet_notice_bt_confirm);
        Button dialog_wallet_notice_bt_forget = noticeView.findViewById(R.id.dialog_wallet_notice_bt_forget);

        // 弹窗内容
        dialog_wallet_notice_title_tv.setText(describe);

        // 前往充值
        dialog_wallet_notice_bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭弹窗
                dialog.dismiss();
                // 前往充值
                RechargeCenterActivity.start(a);
            }
        });

        // 暂不充值
        dialog_wallet_notice_bt_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 设置app不可见
                BaseApplication baseApplication = BaseApplication.getInstance();
                // Clearing the application-wide flag makes showWalletNotice skip any later notice,
                // even on a new instance of this screen.
                baseApplication.setAppVisible(false);
                // 关闭弹窗
                dialog.dismiss();
            }
        });

        // 不再提示
        dialog_wallet_notice_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking does nothing. The box disables itself on the first check, so the
                // record is reported at most once per dialog and cannot be unticked. The dialog
                // stays open until a button is pressed.
                if (isChecked) {
                    dialog_wallet_notice_cb.setEnabled(false);

                    //上报乐豆记录
                    d().loadWalletRecord(a);
                }
            }
        });

    }


}
