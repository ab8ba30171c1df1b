/*
 * Resets the wallet password. Each resume asks the presenter about the bound wallet, and
 * showUserPhone takes a user record, stores its mobile number in phone and shows it masked. Text
 * watchers copy the trimmed code and the two new passwords into fields, and clear the error line
 * on every edit. The get-code button checks the network and the phone format before asking the
 * presenter to send a code, and startCountdown runs a one-minute ResendCodeTimer that keeps the
 * button unclickable. Confirm checks network, login, phone, code, both passwords, minimum length
 * and equality in that order, showing the first failure and calling modifyWalletPassword only when
 * every check passes.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserInfoResult;
import com.zalredor.saidthetree.mvp.presenter.ForgetWalletPasswordPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.PhoneUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

/**
 * 忘记钱包密码
 */

public class ForgetWalletPasswordActivity extends XActivity {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.forget_wallet_password_phone_tv)
    TextView forgetWalletPasswordPhoneTv;
    @BindView(R.id.forget_wallet_code_et)
    EditText forgetWalletCodeEt;
    @BindView(R.id.forget_wallet_password_first_et)
    EditText forgetWalletPasswordFirstEt;
    @BindView(R.id.forget_wallet_password_second_et)
    EditText forgetWalletPasswordSecondEt;
    @BindView(R.id.forget_wallet_password_error_msg_tv)
    TextView forgetWalletPasswordErrorMsgTv;
    @BindView(R.id.forget_wallet_get_code_tv)
    TextView forgetWalletGetCodeTv;
    @BindView(R.id.forget_wallet_password_first_visibility_iv)
    ImageView forgetWalletPasswordFirstVisibilityIv;
    @BindView(R.id.forget_wallet_password_second_visibility_iv)
    ImageView forgetWalletPasswordSecondVisibilityIv;

    /**
     * Bound phone set by showUserPhone. It is null until that runs, is reset to empty by
     * onLoginEvent, and is read by both the get-code and confirm checks.
     */
    private String phone;

    /**
     * 验证码
     */
    private String code;

    /**
     * 第一次输入的新密码
     */
    private String firstPassword;

    /**
     * 第二次输入的新密码
     */
    private String secondPassword;

    /**
     * 为 true 时点击显示第一次输入的新密码
     */
    private boolean firstPasswordVisible = true;

    /**
     * 为 true 时点击显示第二次输入的新密码
     */
    private boolean secondPasswordVisible = true;

    /**
     * 获取验证码的一分钟倒计时
     */
    private ResendCodeTimer codeTimer;
    /**
     * Both click checks reject any other length before PhoneUtils validation runs, and the masking
     * in showUserPhone reads characters up to this index.
     */
    private int phoneLength = 11;

    @Override
    public int a() {
        return R.layout.activity_forget_wallet_password;
    }

    @Override
    public Object b() {
        return newPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // 绑定视图和数据
        topTvTitleMiddle.setText(AppUtils.getString2(R.string.forget_wallet_password_title));

        // One minute in total with a tick each second. The timer is created once here and started
        // by startCountdown.
        codeTimer = new ResendCodeTimer(60 * 1000, 1000);

        // Each watcher trims before storing, so surrounding spaces never reach validation or the
        // presenter. Each also clears any earlier error as soon as the user edits.
        forgetWalletCodeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                forgetWalletPasswordErrorMsgTv.setText("");

                code = s.toString().trim();
            }
        });
        forgetWalletPasswordFirstEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                forgetWalletPasswordErrorMsgTv.setText("");

                firstPassword = s.toString().trim();
            }
        });
        forgetWalletPasswordSecondEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                forgetWalletPasswordErrorMsgTv.setText("");

                secondPassword = s.toString().trim();
            }
        });
    }

    public ForgetWalletPasswordPresenter newPresenter() {
        return new ForgetWalletPasswordPresenter();
    }

    public static void start(Activity activity) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity).a(ForgetWalletPasswordActivity.class).a();
    }

    @Override
    protected void k() {
        super.k();

        b
                .a(R.id.top_ll_parents)
                .a(true)
                .a();
    }

    /**
     * Always clears phone, so the checks treat the number as missing until showUserPhone runs
     * again. Only an event whose a() value is 2 also wipes the stored user data.
     */
    public void onLoginEvent(cn.droidlover.xdroidmvp.g.d_2 event) {
        phone = "";

        switch (event.a()) {
            case 2:
                AppUtils.clearUserData();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 进入页面，显示绑定手机号
        ((ForgetWalletPasswordPresenter) d())
                .unBindWallet(a);
    }

    @OnClick({R.id.forget_wallet_get_code_tv, R.id.forget_wallet_password_first_visibility_iv, R.id.forget_wallet_password_second_visibility_iv, R.id.top_iv_icon_left, R.id.forget_wallet_password_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_wallet_get_code_tv:
                // The network is checked first. The phone checks then run in order: empty, then
                // wrong length or invalid format.
                if (NetworkUtils.isNetworkAvailable(a)) {
                    if (TextUtils.isEmpty(phone)) {
                        forgetWalletPasswordErrorMsgTv.setText(R.string.input_phone_number);
                    } else if (phone.length() != phoneLength || !PhoneUtils.isValidPhone(phone)) {
                        forgetWalletPasswordErrorMsgTv.setText(R.string.input_correct_format_phone_number);
                    } else {
                        ((ForgetWalletPasswordPresenter) d())
                                .sendValidateCode(phone, "7", a);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.forget_wallet_password_first_visibility_iv:
                // The flag means the next tap reveals the text. When true, the field switches to
                // plain text with the default icon; when false, it is masked again with the
                // selected icon. The flag flips afterward.
                if (firstPasswordVisible) {
                    forgetWalletPasswordFirstEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    forgetWalletPasswordFirstVisibilityIv.setImageResource(R.mipmap.login_icon_password_default);
                } else {
                    forgetWalletPasswordFirstEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    forgetWalletPasswordFirstVisibilityIv.setImageResource(R.mipmap.login_icon_password_selected);
                }
                firstPasswordVisible = !firstPasswordVisible;

                // Changing the transformation method can move the cursor, so it is put back after
                // the last character.
                forgetWalletPasswordFirstEt.postInvalidate();
                Editable first_editable = forgetWalletPasswordFirstEt.getText();
                if (first_editable instanceof Spannable) {
                    Selection.setSelection((Spannable) first_editable, first_editable.length());
                }
                break;
            case R.id.forget_wallet_password_second_visibility_iv:
                if (secondPasswordVisible) {
                    forgetWalletPasswordSecondEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    forgetWalletPasswordSecondVisibilityIv.setImageResource(R.mipmap.login_icon_password_default);
                } else {
                    forgetWalletPasswordSecondEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    forgetWalletPasswordSecondVisibilityIv.setImageResource(R.mipmap.login_icon_password_selected);
                }
                secondPasswordVisible = !secondPasswordVisible;

                forgetWalletPasswordSecondEt.postInvalidate();
                Editable sencond_editable = forgetWalletPasswordSecondEt.getText();
                if (sencond_editable instanceof Spannable) {
                    Selection.setSelection((Spannable) sencond_editable, sencond_editable.length());
                }
                break;
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.forget_wallet_password_confirm:
                if (NetworkUtils.isNetworkAvailable(a)) {
                    // A missing user id sends the user to login instead of running the field
                    // checks.
                    if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                        ToastUtils.showShort(AppUtils.getString2(R.string.no_login_message));
                        LoginActivity.startActivity(a);
                    } else {
                        if (StringUtils.isEmpty(phone) || phone.length() != phoneLength || !PhoneUtils.isValidPhone(phone)) {
                            forgetWalletPasswordErrorMsgTv.setText(AppUtils.getString2(R.string.phone_error));
                        } else if (StringUtils.isEmpty(code)) {
                            forgetWalletPasswordErrorMsgTv.setText(AppUtils.getString2(R.string.tv_login_code_hint));
                        } else if (StringUtils.isEmpty(firstPassword)) {
                            forgetWalletPasswordErrorMsgTv.setText(AppUtils.getString2(R.string.dialog_set_password_notice_first));
                        } else if (StringUtils.isEmpty(secondPassword)) {
                            forgetWalletPasswordErrorMsgTv.setText(AppUtils.getString2(R.string.dialog_set_password_notice_second));
                        } else if (firstPassword.length() < 6 || secondPassword.length() < 6) {
                            forgetWalletPasswordErrorMsgTv.setText(AppUtils.getString2(R.string.dialog_set_password_notice_length_error));
                        } else {
                            if (!firstPassword.equals(secondPassword)) {
                                forgetWalletPasswordErrorMsgTv.setText(AppUtils.getString2(R.string.dialog_set_password_notice_error));
                            } else {
                                ((ForgetWalletPasswordPresenter) d())
                                        .modifyWalletPassword(phone, code, firstPassword, a);
                            }
                        }
                    }
                    // This break ends the online path; the offline path shows a toast and reaches
                    // the later break.
                    break;
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
        }
    }

    public void showUserPhone(UserInfoResult.RowsBean bean) {
        // Masks the middle four digits, so 12345678901 shows as 123****8901. The substring calls
        // need at least 11 characters and throw on anything shorter.
        phone = bean.getMobile();
        if (TextUtils.isEmpty(phone)) {
            forgetWalletPasswordPhoneTv.setText(R.string.no_bound);
        } else {
            String temp = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            forgetWalletPasswordPhoneTv.setText(temp);
        }
    }

    /**
     * The phone argument is not used; this only starts the one-minute timer.
     */
    public void startCountdown(String phone) {
        codeTimer.start();
    }

    /**
     * Writes to the same error line that any edit in the three inputs clears.
     */
    public void showError(String message) {
        forgetWalletPasswordErrorMsgTv.setText(message);
    }

    /**
     * An inner class, so it can update forgetWalletGetCodeTv directly. The button stays
     * unclickable from each tick until onFinish restores it.
     */
    class ResendCodeTimer extends CountDownTimer {
        public ResendCodeTimer(long l, long l1) {
            super(l, l1);
        }

        @Override
        public void onFinish() {
            forgetWalletGetCodeTv.setText(R.string.tv_get_code);
            forgetWalletGetCodeTv.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            forgetWalletGetCodeTv.setClickable(false);
            // Uses whole seconds by integer division, so 42500 ms left shows "42s后重发".
            forgetWalletGetCodeTv.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }
}
