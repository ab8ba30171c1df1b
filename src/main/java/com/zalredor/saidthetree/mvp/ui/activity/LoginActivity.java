/*
 * Drives the login screen: it checks a phone number with either a password or an SMS code, or
 * starts a WeChat authorization through UMShareAPI, and sends each request together with a device
 * description string. toggleLoginMode sets isCodeLogin, which decides which fields the login
 * button reads, and text watchers switch that button between grey and green as fields fill.
 * Results arrive through the public callbacks onLoginSuccess, onWxLoginSuccess, onWxLoginNeedBind,
 * showPromptMessage and startCountDown. These update the prompt text, store the user in
 * UserPreferences and close the screen. The back icon, the back key and an RxBus event of item
 * type 10001 also close it.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.ViewTypeItem;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.presenter.LoginPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.LoginModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.WxLoginResultMode;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.DeviceUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.PhoneUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Set;

public class LoginActivity extends XActivity<LoginPresenter> {


    /**
     * Each call builds a new LoginPresenter through createPresenter.
     */
    @Override
    public LoginPresenter b() {
        return createPresenter();
    }

    /**
     * Trimmed contents of the name field, refreshed on each code request and each login attempt.
     */
    private String phoneNumber;
    private String password;
    /**
     * Set by onWxAuthResult and passed to BoundPhoneActivity when onWxLoginNeedBind asks for a
     * phone binding.
     */
    private String wxName;
    private String wxIconUrl;
    private UMShareAPI shareApi;
    /**
     * These values are copied from the WeChat login result in onWxLoginSuccess.
     */
    private String wxImageUrl;
    private String wxMobile;
    private String wxWebchat;
    private String wxBirthday;
    private String wxSex;
    private String wxNickname;
    /**
     * Both are loaded by loadAnimations during setup and reused by both branches of
     * toggleLoginMode, so they must exist before the first toggle.
     */
    Animation slideOutAnim;
    Animation slideInAnim;
    @BindView(R.id.et_login_name)
    AutoCompleteTextView etLoginName;
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.lay_wsd)
    LinearLayout layWsd;
    @BindView(R.id.lay_code)
    LinearLayout layCode;
    @BindView(R.id.rel_login)
    RelativeLayout relLogin;
    @BindView(R.id.password_visibility)
    ImageView passwordVisibility;
    /**
     * False means password mode. toggleLoginMode keeps this flag in step with which of layWsd and
     * layCode is visible, and the login click branches on it.
     */
    private boolean isCodeLogin = false;
    /**
     * While true, the next tap on the eye icon unmasks the password. Each tap flips the flag.
     */
    private boolean isPasswordVisible = true;

    private ProgressDialog progressDialog;
    /**
     * A trimmed phone number must have exactly this length before PhoneUtils.isValidPhone is
     * asked. A 10- or 12-digit entry gets the format message without that check.
     */
    private int phoneLength = 11;
    /**
     * Created once in addTextWatchers, so every startCountDown call uses this same timer.
     */
    private CodeCountdownTimer countDownTimer;
    /**
     * Holds the model, brand and OS version joined with 、, and is sent with every password, code
     * and WeChat login.
     */
    private String deviceInfo;
    String firstPart;
    String secondPart;
    String thirdPart;

    @Override
    public int a() {
        return R.layout.activity_login;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        /**
         * 清除掉原有的用户信息
         */
        d().clearUserSession();
        // The animations are loaded here so that toggleLoginMode never runs with null animations.
        loadAnimations();

        addTextWatchers();
        try {
            // Each part takes the string's ISO-8859-1 bytes and decodes them as UTF-8. If a
            // conversion threw, that part would stay null and appear as the text null in
            // deviceInfo.
            firstPart = new String(DeviceUtils.getModel().getBytes("iso-8859-1"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            secondPart = new String(DeviceUtils.getBrand().getBytes("iso-8859-1"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            thirdPart = new String(DeviceUtils.getOsVersion().getBytes("iso-8859-1"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // For model X1, brand Acme and OS version 9, this gives X1、Acme、9.
        deviceInfo = firstPart + "、" + secondPart + "、" + thirdPart;
    }

    private void addTextWatchers() {
        // 60000 ms counted in 1000 ms steps, so onTick runs about once a second for a minute.
        countDownTimer = new CodeCountdownTimer(60000, 1000);
        // Each watcher clears the prompt once its field holds non-blank text, and greys the login
        // button when its own field becomes empty.
        etLoginName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    promptMsg.setText("");
                }
                if (s.length() == 0) {
                    relLogin.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_grey_bgs));
                } else if (etLoginPwd.getText().toString().trim().length() > 0) {
                    relLogin.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
                }
            }
        });

        etLoginPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    promptMsg.setText("");
                }
                if (s.length() == 0) {
                    relLogin.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_grey_bgs));
                } else {
                    relLogin.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
                }
            }
        });
        etLoginCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    promptMsg.setText("");
                }
                if (s.length() == 0) {
                    relLogin.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_grey_bgs));
                } else {
                    relLogin.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
                }
            }
        });
    }

    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * 普通登录成功回调
     */
    public void onLoginSuccess(LoginModel.RowsBean rowsBean) {
        // Puts the returned mobile number back into the name field before the session is stored.
        etLoginName.setText(rowsBean.getMobile());
        promptMsg.setText(R.string.tv_login_success);
        //如果是第一次登录，先打开主页面
        if ("0".equals(UserPreferences.getUserFirstComing())) {
            MainActivity.start(this);
            UserPreferences.setUserFirstComing("1");
        }
        // finish only schedules closing, so the preference writes below still run in this call.
        finish();
        UserPreferences.setUserId(rowsBean.getUserId());
        UserPreferences.setLoginPfkey(rowsBean.getPfkey());
        UserPreferences.setUserName(rowsBean.getMobile());
        UserPreferences.setNickName(rowsBean.getNickname());
        UserPreferences.setUserAvatar(rowsBean.getImgurl());
        BaseApplication.getInstance().setPushAlias();

        // The tag holds the user id from the previous login (written at the end). If a tag exists
        // and differs from the new id, openMain is also called. The very first login, with an
        // empty tag, skips that call.
        String userId = UserPreferences.getUserId();
        String tagUserId = UserPreferences.getTagUserId();
        if (!StringUtils.isEmpty((CharSequence) tagUserId)) {
            if (!tagUserId.equals(userId)) {
                AppUtils.openMain(this);
            }
        }
        UserPreferences.setTagUserId(rowsBean.getUserId());
    }

    public void showPromptMessage(String msg) {
        promptMsg.setText(msg);
    }

    /**
     * 微信登录成功回调
     */
    public void onWxLoginSuccess(WxLoginResultMode.RowsBean rowsBean) {
        wxMobile = rowsBean.getMobile();
        wxWebchat = rowsBean.getWebchat();
        wxBirthday = rowsBean.getBirthday();
        wxSex = rowsBean.getSex();
        wxNickname = rowsBean.getNickname();
        wxImageUrl = rowsBean.getImgurl();
        promptMsg.setText(R.string.tv_login_success);
        // Unlike password login, every WeChat login starts MainActivity, not only the first one.
        MainActivity.start(this);
        finish();
        UserPreferences.setUserId(rowsBean.getUserId());
        UserPreferences.setLoginPfkey(rowsBean.getPfkey());
        UserPreferences.setUserName(rowsBean.getMobile());
        UserPreferences.setNickName(rowsBean.getNickname());
        UserPreferences.setUserAvatar(rowsBean.getImgurl());
        BaseApplication.getInstance().setPushAlias();

        // Same previous-user check as in onLoginSuccess, followed by moving the tag to the new id.
        String userId = UserPreferences.getUserId();
        String tagUserId = UserPreferences.getTagUserId();
        if (!StringUtils.isEmpty((CharSequence) tagUserId)) {
            if (!tagUserId.equals(userId)) {
                AppUtils.openMain(this);
            }
        }
        UserPreferences.setTagUserId(rowsBean.getUserId());
    }

    /**
     * 微信登录需要绑定手机号
     */
    public void onWxLoginNeedBind(String msg, String webchat, String bindType) {
        promptMsg.setText(msg);
        if ("0".equals(bindType)) {//跳转绑定页面
            // Only bind type 0 opens the binding screen, passing the WeChat id along with the
            // avatar and name kept by onWxAuthResult. Any other type only shows msg.
            BoundPhoneActivity.start(this, "0", webchat, wxIconUrl, wxName);
        }
    }

    public static void startActivity(Activity activity) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity)
                .a(LoginActivity.class)
                .a();
    }

    /**
     * 微信授权登录通道
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Every outcome (complete, error, cancel) closes progressDialog, which onStart opened.
            SocializeUtils.safeCloseDialog(progressDialog);

            StringBuilder sb = new StringBuilder();
            Set<String> keys = data.keySet();
            for (String key : keys) {
                sb.append(key).append(" : ").append(data.get(key)).append("\n");
            }
            // The keys read are uid, iconurl and name. A key missing from the returned data gives
            // null for that argument.
            String webchat = data.get("uid");
            String imgUrl = data.get("iconurl");
            String name = data.get("name");
            onWxAuthResult(webchat, imgUrl, name);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
    };

    /**
     * 微信授权登录回调
     */
    public void onWxAuthResult(String userId, String iconUrl, String name) {
        // The name and avatar are kept even when the id is rejected below.
        wxIconUrl = iconUrl;
        wxName = name;
        // An empty id, or the literal text null, sends no login request.
        if (userId.isEmpty() || "null".equals(userId)) {
            b_2.b("webchat===========", userId);
        } else {
            wxLogin(userId, iconUrl, name);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_please_register_go, R.id.tv_code_login, R.id.tv_forget_wsd, R.id.tv_get_code, R.id.rel_login, R.id.iv_wx, R.id.password_visibility, R.id.et_login_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same exit as the hardware back key. A first-time user gets MainActivity once and the
            // flag becomes 1, then openMain runs and the screen closes.
            case R.id.iv_back:
                //如果是第一次登录，先打开主页面
                if ("0".equals(UserPreferences.getUserFirstComing())) {
                    MainActivity.start(this);
                    UserPreferences.setUserFirstComing("1");
                }
                AppUtils.openMain(this);
                finish();
                break;
            case R.id.tv_please_register_go:
                RegisterActivity.start(this);
                break;
            case R.id.tv_code_login:
                toggleLoginMode();
                break;
            case R.id.tv_forget_wsd:
                ModifyPswActivity.start(this, "0");
                break;
            case R.id.tv_get_code:
                // For a code request, an empty entry, a length other than 11, or a number
                // PhoneUtils rejects each sets a prompt. Only a valid number leads to
                // sendLoginCode with type 2.
                if (NetworkUtils.isNetworkAvailable(a)) {
                    phoneNumber = etLoginName.getText().toString().trim();
                    if ("".equals(phoneNumber)) {
                        promptMsg.setText(a.getString(R.string.input_phone_number));
                    } else if (phoneNumber.length() == phoneLength) {
                        if (PhoneUtils.isValidPhone(phoneNumber)) {
                            d().sendLoginCode(phoneNumber, "2", a);
                        } else {
                            promptMsg.setText(a.getString(R.string.input_correct_format_phone_number));
                        }
                    } else {
                        promptMsg.setText(a.getString(R.string.input_correct_format_phone_number));
                    }
                } else {
                    ToastUtils.showShort(a.getString(R.string.no_network));
                }
                break;
            case R.id.rel_login:
                // Without a network connection, no validation runs. Otherwise isCodeLogin picks
                // which set of fields is checked.
                if (NetworkUtils.isNetworkAvailable(a)) {
                    if (isCodeLogin) {
                        loginWithCode();
                    } else {
                        loginWithPassword();
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.iv_wx:
                // WeChat must be installed. getPlatformInfo reports back through umAuthListener,
                // and onActivityResult passes the result on to UMShareAPI.
                if (AppUtils.isWxInstalled()) {
                    shareApi = UMShareAPI.get(a);
                    shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    ToastUtils.showLong(R.string.no_install_wx);
                }
                break;
            case R.id.password_visibility:
                if (isPasswordVisible) {
                    // HideReturnsTransformationMethod shows plain text, and
                    // PasswordTransformationMethod masks it again.
                    etLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisibility.setImageResource(R.mipmap.login_icon_password_default);
                } else {
                    etLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisibility.setImageResource(R.mipmap.login_icon_password_selected);
                }
                isPasswordVisible = !isPasswordVisible;
                etLoginPwd.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = etLoginPwd.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
        }
    }

    private void wxLogin(String userId, String iconUrl, String name) {
        // Sends the WeChat id, avatar and name with platform android and deviceInfo.
        d().loginWithWechat(userId, iconUrl, name, "android", deviceInfo, a);
    }

    /**
     * 密码登录
     */
    private void loginWithPassword() {
        phoneNumber = etLoginName.getText().toString().trim();
        password = etLoginPwd.getText().toString().trim();
        // Checks run in order: empty phone, length not 11, rejected by PhoneUtils, empty password.
        // The first failure sets the prompt and stops, so a 10-digit number never reaches the
        // password check.
        if ("".equals(phoneNumber)) {
            promptMsg.setText(R.string.input_phone_number);
        } else if (phoneNumber.length() == phoneLength) {
            if (PhoneUtils.isValidPhone(phoneNumber)) {
                if ("".equals(password)) {
                    promptMsg.setText(R.string.tv_login_psw_hint);
                } else {
                    d().loginWithPassword(phoneNumber, password, "android", deviceInfo, a);
                }
            } else {
                promptMsg.setText(R.string.input_correct_format_phone_number);
            }
        } else {
            promptMsg.setText(R.string.input_correct_format_phone_number);
        }
    }

    /**
     * 验证码登录
     */
    private void loginWithCode() {
        phoneNumber = etLoginName.getText().toString().trim();
        String etCode = etLoginCode.getText().toString().trim();
        if ("".equals(phoneNumber)) {
            promptMsg.setText(R.string.input_phone_number);
        } else if (phoneNumber.length() == phoneLength) {
            if (PhoneUtils.isValidPhone(phoneNumber)) {
                // Uses the same phone checks as password login, then requires a non-empty code.
                // The code's length is not checked here.
                if (TextUtils.isEmpty(etCode)) {
                    promptMsg.setText(R.string.tv_login_code_hint);
                } else {
                    d().loginWithCode(phoneNumber, etCode, "android", deviceInfo, a);
                }
            } else {
                promptMsg.setText(R.string.input_correct_format_phone_number);
            }
        } else {
            promptMsg.setText(R.string.input_correct_format_phone_number);
        }
    }

    /**
     * The visibility of layWsd is the state being checked, and isCodeLogin follows it. The
     * outgoing panel slides out, the incoming one slides in, and the link text names the other
     * mode.
     */
    private void toggleLoginMode() {
        if (layWsd.getVisibility() == View.VISIBLE) { // 切换到验证码模式
            layWsd.setVisibility(View.GONE);
            layCode.setVisibility(View.VISIBLE);
            layWsd.startAnimation(slideOutAnim);
            layCode.startAnimation(slideInAnim);
            tvCodeLogin.setText(R.string.tv_password_login);
            isCodeLogin = true;
        } else { // 切换回用户名密码模式
            layWsd.setVisibility(View.VISIBLE);
            layCode.setVisibility(View.GONE);
            tvCodeLogin.setText(R.string.tv_login_code);
            layWsd.startAnimation(slideInAnim);
            layCode.startAnimation(slideOutAnim);
            isCodeLogin = false;
        }
    }


    private void loadAnimations() {
        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_left);
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right);
    }

    public void startCountDown(String content) {
        // content is not read. The shared timer locks the code button until it finishes.
        countDownTimer.start();
    }

    /**
     * Locks tvGetCode while counting and restores its label and clickability in onFinish.
     */
    class CodeCountdownTimer extends CountDownTimer {

        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvGetCode.setText(R.string.tv_get_code);
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setClickable(false);
            // Shows the whole seconds left: 59999 ms gives 59, followed by the resend text.
            tvGetCode.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key leaves the same way as the back icon. The key event still goes on to super
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果是第一次登录，先打开主页面
            if ("0".equals(UserPreferences.getUserFirstComing())) {
                MainActivity.start(this);
                UserPreferences.setUserFirstComing("1");
            }
            AppUtils.openMain(this);
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so the WeChat authorization started from
        // the iv_wx click can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<ViewTypeItem>() {
            @Override
            public void onEvent(ViewTypeItem o) {
                handleEvent(o);
            }
            private void handleEvent(ViewTypeItem item) {
                // Only item type 10001 closes this screen. Events of any other type are ignored.
                if (10001 == item.getItemType()) {
                    LoginActivity.this.finish();
                }
            }
        });

    }
}
