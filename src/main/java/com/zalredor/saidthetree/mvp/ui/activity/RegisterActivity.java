/*
 * Registration screen that collects a phone number and a verification code. Text watchers recolour
 * the next button as the two inputs fill. The get-code button validates the phone and asks
 * RegisterPresenter to send a code, and the next button validates both fields before asking the
 * presenter to register. startCountDown, showPrompt and goToPerfectInfo are public entry points
 * that show results: a sixty-second lockout of the get-code button, a prompt message, or the next
 * screen. An RxBus callback closes the screen when a ViewTypeItem of type 10001 arrives.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.ViewTypeItem;
import com.zalredor.saidthetree.mvp.presenter.RegisterPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.PhoneUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

/**
 * @className RegisterActivity
 * @packageName com.zalredor.saidthetree.mvp.ui.activity
 * @desc 注册页面
 */
public class RegisterActivity extends XActivity {
    //国内电话号码长度 11位
    private int phoneLength = 11;
    /**
     * Created in initTextWatchers, so startCountDown must not run before a(Bundle).
     */
    private CodeCountDownTimer codeTimer;
    /**
     * Hold the trimmed values read on the last get-code or next click; each click overwrites them.
     */
    private String phone,code;
    @BindView(R.id.et_login_name)
    AutoCompleteTextView etLoginName;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.rel_next)
    RelativeLayout relNext;
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    public int a() {
        return R.layout.activity_register;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        initTextWatchers();
    }

    private void initTextWatchers() {
        // Sixty seconds in one-second ticks; onTick shows the remaining whole seconds.
        codeTimer = new CodeCountDownTimer(60 * 1000, 1000);

        etLoginName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clears the prompt once the field has non-blank text, so a stale error disappears
                // as the user types.
                if (!TextUtils.isEmpty(s.toString().trim())){
                    promptMsg.setText("");
                }
                // An empty phone greys the next button. A non-empty phone turns it green only if
                // the code field also has trimmed text; otherwise the colour stays as it was.
                if (s.length() == 0) {
                    relNext.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_grey_bgs));
                } else if (etLoginCode.getText().toString().trim().length() > 0) {
                    relNext.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
                }



            }
        });

        etLoginCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())){
                    promptMsg.setText("");
                }
                // Unlike the phone watcher, this one ignores the phone field: any non-empty code
                // makes the button green. The length check counts spaces, so a code made only of
                // spaces also turns it green.
                if (s.length() == 0) {
                    relNext.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_grey_bgs));
                } else {
                    relNext.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
                }
            }
        });
    }

    public RegisterPresenter newPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public Object b() {
        return newPresenter();
    }

    public static void start(Activity activity) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity).a(RegisterActivity.class).a();
    }

    @Override
    public boolean e() {
        return true;
    }

    /**
     * Starting the timer runs the full sixty seconds, and the get-code button stays unclickable
     * from the first tick until onFinish.
     */
    public void startCountDown(String phone) {
        codeTimer.start();
    }

    /**
     * Opens PerfectUserInfoActivity with type "1" plus the phone and code; register sends the same
     * type string.
     */
    public void goToPerfectInfo(String phone, String code){
        PerfectUserInfoActivity.start(RegisterActivity.this,"1",phone,code);
    }

    public void showPrompt(String msg){
        promptMsg.setText(msg);
    }

    @OnClick({R.id.tv_get_code,R.id.rel_next,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Checks run in order: network, then an empty phone, then exactly 11 characters and
            // PhoneUtils.isValidPhone. For example, a 10-character entry gets the format prompt
            // without calling the presenter.
            case R.id.tv_get_code:
                if (NetworkUtils.isNetworkAvailable(a)) {
                    phone = etLoginName.getText().toString().trim();
                    if ("".equals(phone)) {
                        promptMsg.setText(R.string.input_phone_number);
                    } else {
                        if (phone.length() == phoneLength && PhoneUtils.isValidPhone(phone)) {
                            ((RegisterPresenter) d()).sendVerifyCode(phone,"1",a);
                        } else {
                            promptMsg.setText(R.string.input_correct_format_phone_number);
                        }
                    }

                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            // Runs the same phone checks as the get-code branch, then requires a non-empty code
            // before calling register with type "1". A failed check writes its message into
            // promptMsg; only a missing network uses a toast.
            case R.id.rel_next:
                if (NetworkUtils.isNetworkAvailable(a)) {
                     phone = etLoginName.getText().toString().trim();
                     code = etLoginCode.getText().toString().trim();
                    if ("".equals(phone)) {
                        promptMsg.setText(R.string.input_phone_number);
                    } else {
                        if (phone.length() == phoneLength && PhoneUtils.isValidPhone(phone)) {
                            if ("".equals(code)) {
                                promptMsg.setText(R.string.tv_login_code_hint);
                            } else {
                                ((RegisterPresenter) d()).register(phone, "1",code, a);
                            }
                        } else {
                            promptMsg.setText(R.string.input_correct_format_phone_number);
                        }
                    }

                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
        }
    }

    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<ViewTypeItem>() {
            @Override
            public void onEvent(ViewTypeItem o) {
                handleViewType(o);
            }

            public void handleViewType(ViewTypeItem o) {
                // Only item type 10001 closes the screen; other ViewTypeItem types are ignored.
                if (10001 == o.getItemType()) {
                    finish();
                }
            }
        });
    }

    //BEGIN:计时器
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * 构造函数
         *
         * @param millisInFuture    计时的总时间
         * @param countDownInterval 计时值变化间隔
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 倒计时结束时调用
         */
        @Override
        public void onFinish() {
            // Restores the original label and makes the button clickable again, so a new code can
            // be requested.
            tvGetCode.setText(R.string.tv_get_code);
            tvGetCode.setClickable(true);
        }

        /**
         * 倒计时过程中回调
         *
         * @param millisUntilFinished 剩余时间
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling the button on every tick keeps it unclickable for the whole countdown.
            // Integer division truncates, so 45300 ms left shows "45s后重发".
            tvGetCode.setClickable(false);
            tvGetCode.setText((millisUntilFinished / 1000) + "s后重发");
        }
    }
}
