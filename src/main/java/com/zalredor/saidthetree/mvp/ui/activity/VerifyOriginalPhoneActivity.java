/*
 * Lets the user prove control of the current number by requesting and entering a verification
 * code. The current number comes in as an intent extra and is shown masked. The get-code and next
 * buttons send it, together with the typed code, to the presenter. The other public methods act on
 * results: they start the countdown, show a message or open the screen for the new number. A
 * countdown timer blocks resending for sixty seconds, and a text watcher keeps the next button's
 * background and the prompt in step with the code field.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.IndexItem;
import com.zalredor.saidthetree.mvp.presenter.VerifyOriginalPhonePresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

/**
 * 作用:换绑手机号，第一步，验证原手机号
 */

public class VerifyOriginalPhoneActivity extends XActivity {

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.lay_code)
    LinearLayout layCode;
    @BindView(R.id.rel_next)
    RelativeLayout relNext;
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    private String originalPhone;
    private ResendCodeTimer countDownTimer;

    @Override
    public Object b() {
        return newPresenter();
    }

    @Override
    public int a() {
        return R.layout.activity_verify_original_phone;
    }

    @Override
    public void a(Bundle savedInstanceState) {

        // Counts down 60 000 ms in 1 000 ms steps, so the button label runs down from about 60s
        // and the button becomes clickable again at the end.
        countDownTimer = new ResendCodeTimer(1000 * 60, 1000L);
        originalPhone = getIntent().getStringExtra("originalPhone");
        // Requires a number of at least 11 characters: it keeps the first three characters and
        // characters 7 to 10, so 12345678901 shows as 123****8901. A shorter or missing extra
        // throws.
        String hiddenMobile = originalPhone.substring(0, 3) + "****" + originalPhone.substring(7, 11);

        tvMobile.setText("原手机号  " + hiddenMobile);

        bindCodeWatcher();

    }

    private void bindCodeWatcher() {
        etCode.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input does not clear the prompt, but it still turns the button
                // green, because the colour check uses the untrimmed length.
                if(!TextUtils.isEmpty(editable.toString().trim())){
                    promptMsg.setText("");
                }
                if (editable.length() == 0) {
                    relNext.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_grey_bgs));

                }else{
                    relNext.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
                }
            }
        });
    }

    public VerifyOriginalPhonePresenter newPresenter() {
        return new VerifyOriginalPhonePresenter();
    }

    public static void start(Activity activity, String originalPhone) {
        a_2.a(activity).a("originalPhone", originalPhone).a(VerifyOriginalPhoneActivity.class).a();
    }

    public void startCountdown(String code) {

        countDownTimer.start();
    }


    @OnClick({R.id.iv_back, R.id.rel_next, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rel_next:
                if (NetworkUtils.isNetworkAvailable(a)) {
                    // A blank or whitespace-only code shows the hint and returns before any
                    // request. This call and sendVerifyCode both pass the same "5" with the
                    // original number.
                    String code = etCode.getText().toString().trim();
                    if ("".equals(code)) {
                        promptMsg.setText(R.string.tv_login_code_hint);
                        return;
                    }
                    ((VerifyOriginalPhonePresenter) d()).changeBoundPhoneNext(originalPhone, "5", code, a);
                }else{
                    ToastUtils.showShort(R.string.no_network);
                }

                break;
            case R.id.tv_get_code:
                if (NetworkUtils.isNetworkAvailable(a)) {
                    ((VerifyOriginalPhonePresenter) d()).sendVerifyCode(originalPhone, "5", a);
                }else{
                    ToastUtils.showShort(R.string.no_network);
                }

                break;
        }
    }

    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<IndexItem>() {
            @Override
            public void onEvent(IndexItem item) {
                // Both indexes finish this screen; any other index is ignored.
                if (10006 == item.getIndex()) {
                    finish();
                } else if(10009 == item.getIndex()) {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean e() {
        return true;
    }

    public void openBoundNewPhone() {
        BoundNewPhoneActivity.start(this);
    }

    public void showPrompt(String message) {
        promptMsg.setText(message);
    }

    /**
     * An inner, non-static class, so it can reach tvGetCode. Each tick disables the button and
     * updates its label; onFinish restores the label and makes the button clickable.
     */
    class ResendCodeTimer extends CountDownTimer {
        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时完毕时触发
        @Override
        public void onFinish() {
            tvGetCode.setText(R.string.tv_get_code);
            tvGetCode.setClickable(true);
        }

        //计时每次回调
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setClickable(false);
            // Whole seconds are truncated; for example, 42 900 ms left shows 42s后重发.
            tvGetCode.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }
}
