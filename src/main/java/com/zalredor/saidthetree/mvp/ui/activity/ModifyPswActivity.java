/*
 * Drives a screen for resetting or changing a password, chosen by the "mode" intent extra: "0"
 * lets the user type a phone number, while "1" shows a masked number passed in through showMobile.
 * Tapping the get-code view checks the network and the number, then requests a verification code.
 * Tapping the confirm area runs submit, which checks the number, the code and the password rules
 * in a fixed order and reports the first failure in promptMsg. The public methods showMobile,
 * startCountDown, showModifySuccess and showPrompt update this screen from outside.
 * CodeCountDownTimer keeps the get-code view locked while its countdown runs.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.presenter.ModifyPswPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserInfoResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.PhoneUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码，修改密码 页面
 */
public class ModifyPswActivity extends XActivity<ModifyPswPresenter> {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.lay_code)
    LinearLayout layCode;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.lay_wsd)
    LinearLayout layWsd;
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rel_confirm)
    RelativeLayout relConfirm;
    @BindView(R.id.password_visibility)
    ImageView passwordVisibility;
    @BindView(R.id.et_login_name)
    AutoCompleteTextView etLoginName;
    /**
     * Starts true, so the first tap on password_visibility switches the field to plain text; each
     * tap flips it.
     */
    private boolean pwdVisible = true;
    private CodeCountDownTimer countDownTimer;
    private String mode;
    private String mobile;
    private String loginName;
    private String loginCode;
    private String loginPwd;
    /**
     * Compiled once and shared by all calls to containsWhitespace.
     */
    private static Pattern WHITESPACE = Pattern.compile("\\s+");
    /**
     * Bounds used by onViewClicked and submit: a phone number must be exactly 11 characters, and a
     * password 6 to 18 characters inclusive, so lengths 6 and 18 pass while 5 and 19 fail.
     */
    private int phoneLength = 11;
    private int minPwdLength = 6;
    private int maxPwdLength = 18;

    @Override
    public void a(Bundle savedInstanceState) {
        // Kept in a field because onViewClicked and submit branch on it later; any value other
        // than "0" or "1" leaves the title and visibilities as the layout sets them, and makes
        // both the get-code and submit paths do nothing.
        mode = getIntent().getStringExtra("mode");
        if ("0".equals(getIntent().getStringExtra("mode"))) {
            tvTitle.setText(R.string.tv_forget_wsd);
            etLoginName.setVisibility(View.VISIBLE);
            tvMobile.setVisibility(View.GONE);
        } else if ("1".equals(getIntent().getStringExtra("mode"))) {
            tvTitle.setText(R.string.tv_modify_wsd);
            tvMobile.setVisibility(View.VISIBLE);
            etLoginName.setVisibility(View.GONE);
        }
        d().loadUserInfo(a);
        // addTextWatchers also creates countDownTimer, so startCountDown relies on this call
        // having run first.
        addTextWatchers();
    }

    private void addTextWatchers() {
        // 60000 ms in total with a tick every 1000 ms, so the first tick shows 60s and the label
        // then counts down once per second.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        // Both watchers clear an old prompt once their field holds non-blank text, and turn the
        // confirm area green when their field is non-empty or grey when it is empty; each looks
        // only at its own field, so the colour follows whichever field was edited last.
        etLoginCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The prompt test trims the text but the colour test uses the raw length, so a
                // field holding only spaces keeps the old prompt yet turns the confirm area green.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    promptMsg.setText("");
                }
                if (s.length() == 0) {
                    relConfirm.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_grey_bgs));
                } else {
                    relConfirm.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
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
                    relConfirm.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_grey_bgs));
                } else {
                    relConfirm.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
                }
            }
        });
    }

    @Override
    public int a() {
        return R.layout.activity_modify_psw;
    }

    @Override
    public boolean e() {
        return true;
    }

    /**
     * 页面跳转
     *
     * @param activity
     */
    public static void start(Activity activity, String mode) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity)
                .a("mode", mode)
                .a(ModifyPswActivity.class)
                .a();
    }

    @Override
    public ModifyPswPresenter b() {
        return new ModifyPswPresenter();
    }

    /**
     * Stores the number in mobile, which mode "1" uses both for requesting a code and for submit;
     * a null or empty number shows the not-bound text, and both of those paths then stop at the
     * enter-number prompt.
     */
    public void showMobile(UserInfoResult.RowsBean userInfo) {
        //隐藏中间四位手机号
        mobile = userInfo.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            tvMobile.setText(R.string.no_bound);
        } else {
            // Keeps characters 0 to 2 and 7 to 10 and hides the middle four, e.g. 13812345678
            // becomes 138****5678.
            String maskedMobile = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            tvMobile.setText(maskedMobile);
        }
    }

    /**
     * Starts the timer created in addTextWatchers, so tvGetCode stays unclickable until the
     * timer's onFinish runs.
     */
    public void startCountDown(String mobile) {
        countDownTimer.start();
    }

    public void showModifySuccess() {
        // The success text stays visible for 1500 ms, after which the timer task finishes the
        // activity.
        promptMsg.setText(R.string.tv_pws_modify_success);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 1500);
    }

    public void showPrompt(String message) {
        promptMsg.setText(message);
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.rel_confirm, R.id.password_visibility})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code://获取验证码
                // Without network only a toast appears and no number is checked.
                if (NetworkUtils.isNetworkAvailable(a)) {
                    // Mode "0" checks the typed number and mode "1" the number stored by
                    // showMobile; both need exactly 11 characters accepted by
                    // PhoneUtils.isValidPhone before a code is requested, otherwise the matching
                    // prompt is shown.
                    if ("0".equals(mode)) {
                        loginName = etLoginName.getText().toString().trim();
                        if ("".equals(loginName)) {
                            promptMsg.setText(R.string.input_phone_number);
                        } else if ((loginName.length() == phoneLength && PhoneUtils.isValidPhone(loginName))) {
                            d().sendVerifyCode(loginName, "3", a);
                        } else {
                            promptMsg.setText(R.string.input_correct_format_phone_number);
                        }
                    } else if ("1".equals(mode)) {
                        if (TextUtils.isEmpty(mobile)) {
                            promptMsg.setText(R.string.input_phone_number);
                        } else if ((mobile.length() == phoneLength && PhoneUtils.isValidPhone(mobile))) {
                            d().sendVerifyCode(mobile, "3", a);
                        } else {
                            promptMsg.setText(R.string.input_correct_format_phone_number);
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.rel_confirm:
                // Network is checked here, so submit itself only validates input.
                if (NetworkUtils.isNetworkAvailable(a)) {
                    submit();
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.password_visibility:
                if (pwdVisible) {
                    // HideReturnsTransformationMethod shows the characters as typed and
                    // PasswordTransformationMethod masks them; the icon is swapped to match before
                    // the flag flips.
                    etLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisibility.setImageResource(R.mipmap.login_icon_password_default);
                } else {
                    etLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisibility.setImageResource(R.mipmap.login_icon_password_selected);
                }
                pwdVisible = !pwdVisible;
                etLoginPwd.postInvalidate();
                // Replacing the transformation method can put the cursor back at the start, so the
                // selection is moved to the end of the text to keep the caret after the last
                // character.
                CharSequence text = etLoginPwd.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
        }
    }

    /**
     * Reads and trims all three fields, then checks in order and shows only the first failure:
     * number present, number 11 characters and valid, code present, password present, password 6
     * to 18 characters, no whitespace inside. Because of the trim, a password typed as " abc123 "
     * is checked and sent as "abc123", while "abc 123" passes the length test but fails the
     * whitespace test and shows the password-rule text.
     */
    private void submit() {
        loginCode = etLoginCode.getText().toString().trim();
        loginPwd = etLoginPwd.getText().toString().trim();
        loginName= etLoginName.getText().toString().trim();
        // The two branches differ only in the number used: mode "0" takes the typed number, mode
        // "1" the stored mobile; the code is only required to be non-empty.
        if ("0".equals(mode)) {
            if ("".equals(loginName)) {
                promptMsg.setText(R.string.tv_login_phone_hint);
            } else if ((loginName.length() == phoneLength && PhoneUtils.isValidPhone(loginName))) {
                if ("".equals(loginCode)) {
                    promptMsg.setText(R.string.tv_login_code_hint);
                } else {
                    if ("".equals(loginPwd)) {
                        promptMsg.setText(R.string.tv_login_psw_hint);
                    } else if (loginPwd.length() < minPwdLength || loginPwd.length() > maxPwdLength) {
                        promptMsg.setText(R.string.tv_pws_rule);
                    } else if (containsWhitespace(loginPwd)) {
                        promptMsg.setText(R.string.tv_pws_rule);
                    } else {
                        d().modifyPassword(loginName, loginCode, loginPwd, a);
                    }
                }
            } else {
                promptMsg.setText(R.string.input_correct_format_phone_number);
            }
        } else if ("1".equals(mode)) {
            if (TextUtils.isEmpty(mobile)) {
                promptMsg.setText(R.string.tv_login_phone_hint);
            } else if ((mobile.length() == phoneLength && PhoneUtils.isValidPhone(mobile))) {
                if ("".equals(loginCode)) {
                    promptMsg.setText(R.string.tv_login_code_hint);
                } else {
                    if ("".equals(loginPwd)) {
                        promptMsg.setText(R.string.tv_login_psw_hint);
                    } else if (loginPwd.length() < minPwdLength || loginPwd.length() > maxPwdLength) {
                        promptMsg.setText(R.string.tv_pws_rule);
                    } else if (containsWhitespace(loginPwd)) {
                        promptMsg.setText(R.string.tv_pws_rule);
                    } else {
                        d().modifyPassword(mobile, loginCode, loginPwd, a);
                    }
                }
            } else {
                promptMsg.setText(R.string.input_correct_format_phone_number);
            }
        }
    }

    /**
     * Uses find() rather than a full match, so any single space, tab or line break anywhere
     * returns true: "ab c" gives true and "" gives false.
     */
    public static boolean containsWhitespace(CharSequence seq) {
        Matcher matcher = WHITESPACE.matcher(seq);
        return matcher.find();
    }

    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem countItem) {
                handleCountItem(countItem);
            }

            // Any other count is ignored, so the page stays open.
            public void handleCountItem(CountItem countItem) {
                // event code 10009 closes this page
                if (10009 == countItem.getCount()) {
                    finish();
                }
            }
        });
    }

    /**
     * An inner class, so its callbacks can reach tvGetCode directly; each tick locks the view and
     * shows the seconds left, and onFinish restores the original label and makes the view
     * clickable again.
     */
    class CodeCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时的时间
         * @param countDownInterval 间隔时间
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕的方法
            tvGetCode.setText(R.string.tv_get_code);
            //重新给Button设置文字
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvGetCode.setClickable(false);//防止重复点击
            // Integer division drops the remainder, e.g. 59400 ms left shows 59s.
            tvGetCode.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }

}
