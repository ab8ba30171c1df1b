/*
 * Shows one course, picked by the "courseId" intent extra, in two tabs: details and comments. From
 * here the user can pay for the course, share it or use the telephone icon. On creation both tab
 * fragments are built for that id and handed to FragmentUtils with the tab index restored from
 * saved state. The radio group then switches tabs through showFragment, which keeps currentIndex
 * current so onSaveInstanceState can save it. When launched with "umMessage" equal to "message",
 * the comment tab is shown first and the back arrow starts MainActivity before finishing. Sharing
 * goes through the inner SharePopupWindow, whose platform clicks call share3 and whose listener
 * reports a successful share to CourseSharePresenter.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.presenter.CourseSharePresenter;
import com.zalredor.saidthetree.mvp.ui.fragment.CouseCommentFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.CouseDetailFragment;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.FragmentUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.ConfirmDialog;
import com.zalredor.saidthetree.widget.TextImageView;

public class CourseDetailActivity extends XActivity implements View.OnClickListener {
    /**
     * Read from the "courseId" extra in a(). It is passed to both fragments, the pay screen and
     * the share popup, and read by shareListener after a successful share.
     */
    public String courseId;
    @BindView(R.id.btnLeft)
    TextImageView mBtnLeft;
    @BindView(R.id.rb_course_detail)
    RadioButton mRbCourseDetail;
    @BindView(R.id.rb_course_commented)
    RadioButton mRbCourseCommented;
    @BindView(R.id.btnRight)
    TextImageView mBtnRight;
    @BindView(R.id.frame_layer)
    FrameLayout mFrameLayer;
    @BindView(R.id.iv_telephone)
    ImageView mIvTelephone;
    @BindView(R.id.bt_pay)
    Button mBtPay;
    @BindView(R.id.rg_detail)
    RadioGroup mRgDetail;
    /**
     * Requested before the share popup opens, only on API 23 and later.
     */
    protected String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Index 0 holds the detail fragment and index 1 the comment fragment. These indices must match
     * the values that TabCheckedListener and the message launch pass to showFragment.
     */
    private Fragment[] fragments = new Fragment[2];
    /**
     * Index of the tab last chosen, saved and restored under "curIndex". It is 0 (details) on a
     * fresh start.
     */
    private int currentIndex;
    /**
     * Holds the "umMessage" extra. Only the exact value "message" changes behaviour, in a(),
     * onClick and onKeyDown.
     */
    private String umMessage;
    /**
     * Stays 0 unless the activity was opened with umMessage "message", in which case it holds the
     * launching intent's flags. onKeyDown redirects the back key only while this is nonzero.
     */
    private int intentFlags = 0;

    @Override
    public int a() {
        return R.layout.activity_course_detail;
    }

    @Override
    public Object b() {
        return buildPresenter();
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.tool_bar)
                .a();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // savedInstanceState is null on a first launch, so currentIndex keeps its default 0.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("curIndex");
        }
        courseId = getIntent().getStringExtra("courseId");
        mBtnLeft.setImageResource(R.mipmap.tab_return_black);
        mBtnRight.setImageResource(R.mipmap.h_nav_share);
        mBtnRight.setOnClickListener(this);
        mBtnLeft.setOnClickListener(this);
        findViewById(R.id.iv_telephone).setOnClickListener(this);
        findViewById(R.id.bt_pay).setOnClickListener(this);
        // Both fragments are created fresh on every call to a(), including after a restore. Only
        // currentIndex carries over.
        fragments[0] = CouseDetailFragment.newInstance(courseId);
        fragments[1] = CouseCommentFragment.newInstance(courseId);
        FragmentUtils.loadMultiFragments(getSupportFragmentManager(), fragments, R.id.frame_layer, currentIndex);
        mRgDetail.setOnCheckedChangeListener(new TabCheckedListener());
        umMessage = getIntent().getStringExtra("umMessage");
        // A launch from a message records the intent's flags for onKeyDown and switches to the
        // comments tab (index 1) after the fragments are loaded.
        if (!TextUtils.isEmpty(umMessage) && "message".equals(umMessage)) {
            intentFlags = getIntent().getFlags();
            showFragment(1);
        }
        UMShareAPI.get(this);
    }

    public CourseSharePresenter buildPresenter() {
        return new CourseSharePresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_pay:
                // Pay checks the network before the login. For example, offline with no user id
                // shows only app_no_connect and never opens LoginActivity.
                if (NetworkUtils.isNetworkAvailable(a)) {
                    if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                        ToastUtils.showShort(R.string.no_login_message);
                        LoginActivity.startActivity(a);
                    } else {
                        CoursePayActivity.start(a, courseId);
                    }
                } else {
                    ToastUtils.showShort(R.string.app_no_connect);
                }
                break;
            case R.id.btnLeft:
                // After a message launch the back arrow starts MainActivity first. The activity
                // finishes in every case.
                if (!TextUtils.isEmpty(umMessage) && "message".equals(umMessage)) {
                    MainActivity.start(a);
                }
                finish();
                break;
            case R.id.btnRight:
                // On API 23 and later the storage permissions are requested first, and the popup
                // opens only if they are granted. Earlier versions run the same network and login
                // checks directly, with no permission step.
                if (Build.VERSION.SDK_INT >= 23) {
                    // The subscriber receives an untyped value, casts it to Boolean and hands it
                    // to onPermissionResult. A false result shows no_premission.
                    g().b(storagePermissions).subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) {
                            onPermissionResult((Boolean) o);
                        }

                        public void onPermissionResult(Boolean granted) {
                            if (granted) {
                                if (NetworkUtils.isNetworkAvailable(a)) {
                                    if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                                        LoginActivity.startActivity(a);
                                    } else {
                                        // The popup shows itself from its constructor, anchored
                                        // through the telephone icon, so no reference to it is
                                        // kept.
                                        new SharePopupWindow(a, mIvTelephone, courseId);
                                    }
                                } else {
                                    ToastUtils.showShort(R.string.app_no_connect);
                                }
                            } else {
                                ToastUtils.showLong(R.string.no_premission);
                            }
                        }
                    });
                } else {
                    if (NetworkUtils.isNetworkAvailable(a)) {
                        if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                            LoginActivity.startActivity(a);
                        } else {
                            new SharePopupWindow(a, mIvTelephone, courseId);
                        }
                    } else {
                        ToastUtils.showShort(R.string.app_no_connect);
                    }
                }
                break;
            case R.id.iv_telephone:
                // Unlike share, a missing login here also shows no_login_message before opening
                // LoginActivity. A logged-in user triggers shareGoods with the fixed argument "3".
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.showShort(R.string.no_login_message);
                    LoginActivity.startActivity(a);
                } else {
                    ((CourseSharePresenter) d()).shareGoods(a, "3");
                }
                break;
        }
    }

    /**
     * Builds a ConfirmDialog with the given number as its text and green buttons. Confirming
     * passes the same number to DeviceUtils.openPage.
     */
    public void showCallDialog(String telephone) {
        ConfirmDialog dialog = new ConfirmDialog(a, telephone, "");
        dialog.setConfirmText(getString(R.string.call_out));
        dialog.setConfirmTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        dialog.setCancelTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        dialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                com.zalredor.saidthetree.utils.DeviceUtils.openPage(telephone);
            }
        });
        dialog.show();
    }

    public void onShareSuccess() {
        ToastUtils.showShort(R.string.share_success);
    }

    /**
     * Records the index before switching so that onSaveInstanceState stores the tab shown last.
     */
    private void showFragment(int position) {
        currentIndex = position;
        FragmentUtils.showHideFragmentAt(position, fragments);
    }

    /**
     * Maps the checked radio id to a fragment index. Any id other than the two tab buttons falls
     * back to details, index 0.
     */
    private class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            switch (checkedId) {
                case R.id.rb_course_detail:
                    showFragment(0);
                    break;
                case R.id.rb_course_commented:
                    showFragment(1);
                    break;
                default:
                    showFragment(0);
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("curIndex", currentIndex);
    }

    /**
     * Launches this screen with the id under the "courseId" key that a() reads.
     */
    public static void start(Activity activity, String courseId) {
        a_2.a(activity).a("courseId", courseId).a(CourseDetailActivity.class).a();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (intentFlags != 0) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                if (!TextUtils.isEmpty(umMessage) && "message".equals(umMessage)) {
                    MainActivity.start(a);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Full-screen popup that animates in and shows itself at the bottom as soon as it is
     * constructed. It offers WeChat, WeChat Circle, QQ and QZone targets plus a cancel button.
     */
    public class SharePopupWindow extends PopupWindow {

        public SharePopupWindow(final Context context, View v, final String courseId) {
            View view = View.inflate(context, R.layout.magzine_share_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.share_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setTouchable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(0));
            // 设置弹出窗体的布局
            setContentView(view);
            // The window is shown before its listeners are attached. Both happen inside the
            // constructor, so the popup is visible and fully wired by the time it returns.
            showAtLocation(v, Gravity.BOTTOM, 0, 0);
            update();
            RelativeLayout weChatLayout = (RelativeLayout) view.findViewById(R.id.linearLayout01);
            RelativeLayout weChatCircleLayout = (RelativeLayout) view.findViewById(R.id.linearLayout02);
            RelativeLayout qqLayout = (RelativeLayout) view.findViewById(R.id.linearLayout03);
            RelativeLayout qZoneLayout = (RelativeLayout) view.findViewById(R.id.linearLayout04);
            Button cancel = (Button) view.findViewById(R.id.pop_cancel);
            weChatLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Both WeChat targets return early with no_install_wx when
                    // AppUtils.isWxInstalled is false. The QQ and QZone targets below do the same
                    // with isQqInstalled and no_install_qq.
                    if (!AppUtils.isWxInstalled()) {
                        ToastUtils.showLong(R.string.no_install_wx);
                        return;
                    }
                    share3(SHARE_MEDIA.WEIXIN, courseId);
                }
            });
            weChatCircleLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!AppUtils.isWxInstalled()) {
                        ToastUtils.showLong(R.string.no_install_wx);
                        return;
                    }
                    share3(SHARE_MEDIA.WEIXIN_CIRCLE, courseId);
                }
            });
            qqLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!AppUtils.isQqInstalled((Context) a)) {
                        ToastUtils.showLong(R.string.no_install_qq);
                        return;
                    }
                    share3(SHARE_MEDIA.QQ, courseId);
                }
            });
            qZoneLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!AppUtils.isQqInstalled((Context) a)) {
                        ToastUtils.showLong(R.string.no_install_qq);
                        return;
                    }
                    share3(SHARE_MEDIA.QZONE, courseId);
                }
            });
            // 取消按钮
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // 销毁弹出框
                    dismiss();
                }
            });
        }
        /**
         * Builds a web link by appending courseId as the last path segment of the fixed share
         * address. It uses the app logo as thumbnail and string resources for title and
         * description, and starts the share with shareListener. The popup is dismissed right after
         * the share starts, without waiting for the callback.
         */
        public void share3(SHARE_MEDIA platform, String courseId) {
            String url = "https://courses.example/app/service/share_course/" + courseId;
            UMImage umImage = new UMImage(a,R.drawable.logo);
            UMWeb web = new UMWeb(url);
            web.setTitle(getResources().getString(R.string.share_title));
            web.setThumb(umImage);
            web.setDescription(getResources().getString(R.string.share_reading_content));
            new ShareAction(CourseDetailActivity.this).setPlatform(platform).withMedia(web).setCallback(shareListener).share();
            dismiss();
        }
        /**
         * This is a field initializer, so it is set before the constructor body runs and is ready
         * when share3 uses it. On success it reports the activity's courseId field together with
         * the stored login key, not share3's argument; onClick passes the same id to both.
         */
        private UMShareListener shareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }
            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ((CourseSharePresenter) d()).shareCourse(a, UserPreferences.getLoginPfkey(),courseId);
            }
            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.showShort(R.string.share_failed);
            }
            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.showShort(R.string.tv_cancel);
            }
        };
    }
}
