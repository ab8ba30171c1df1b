/*
 * Lets a user replace the phone number on their account. It checks an 11-digit number, asks the
 * presenter for a verification code with type "6", and submits the number and code together with
 * the stored login key and user id. Two text watchers tint the complete button grey or green from
 * the two input fields. A single 60-second NewPhoneCodeTimer locks the get-code button once
 * startCountdown is called. Results reach the screen through startCountdown, onBindSuccess and
 * handleBindResult, and a CountItem callback registered in i() closes the screen when its count is
 * 10009.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.event.IndexItem;
import com.zalredor.saidthetree.mvp.presenter.BoundNewPhonePresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.PhoneUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

public class BoundNewPhoneActivity extends XActivity {
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.rel_complete)
    RelativeLayout relComplete;
    @BindView(R.id.lay_code)
    LinearLayout layCode;
    /**
     * Exact length a trimmed number must have; because of the short-circuit OR,
     * PhoneUtils.isValidPhone is only consulted for entries that already have this length.
     */
    private int phoneLength = 11;
    /**
     * Filled from the input field on each get-code or complete click, so it holds the last clicked
     * value rather than the live text.
     */
    private String newPhone;
    private String code;
    /**
     * Built once in a(Bundle) and reused for every countdown, so the get-code button state depends
     * on this single timer.
     */
    private NewPhoneCodeTimer countDownTimer;
    /**
     * Replaced by a fresh Dialog each time showPromptDialog runs.
     */
    private Dialog promptDialog;

    @Override
    public int a() {
        return R.layout.activity_bound_new_phone;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // 60 * 1000 ms in total with a 1000 ms step gives a 60-second countdown that ticks once a
        // second.
        countDownTimer = new NewPhoneCodeTimer(60 * 1000, 1000);
        setupTextWatchers();
    }

    private void setupTextWatchers() {
        etNewPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The prompt is only cleared once the field holds non-blank text; typing only
                // spaces leaves an earlier error visible.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    promptMsg.setText("");
                }
                // Grey is chosen on the untrimmed length of this field, while green also needs the
                // code field to be non-blank after trimming; a phone field of only spaces with an
                // empty code keeps whatever tint was last set.
                if (editable.length() == 0) {
                    relComplete.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_grey_bgs));
                } else if (etCode.getText().toString().trim().length() > 0) {
                    relComplete.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
                }
            }
        });
        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    promptMsg.setText("");
                }
                // Unlike the phone watcher, this one turns the button green for any non-empty code
                // without looking at the phone field, so typing a code first makes it green even
                // while the phone field is empty.
                if (editable.length() == 0) {
                    relComplete.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_grey_bgs));
                } else {
                    relComplete.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
                }
            }
        });

    }

    @Override
    public Object b() {
        return newPresenter();
    }

    public BoundNewPhonePresenter newPresenter() {
        return new BoundNewPhonePresenter();
    }

    public static void start(Activity context) {
        // No extras are attached here, so a(Bundle) has nothing to read back from the intent.
        cn.droidlover.xdroidmvp.h.a_2.a(context)
                .a(BoundNewPhoneActivity.class)
                .a();
    }

    /**
     * statusCode is not used; each call starts the shared timer, whose first tick makes tvGetCode
     * unclickable.
     */
    public void startCountdown(String statusCode) {
        countDownTimer.start();
    }

    /**
     * Shows msg, hands an IndexItem carrying 10006 to the same object that i() registers its
     * callback with, stores phone as the user name in UserPreferences, and then closes the screen.
     */
    public void onBindSuccess(String msg, String phone) {
        ToastUtils.showShort(msg);
        cn.droidlover.xdroidmvp.c.a_2.a().a(new IndexItem(10006));
        UserPreferences.setUserName(phone);
        finish();

    }

    /**
     * Only two codes are handled: "-7" puts the status code text itself into the prompt line, "-6"
     * opens the prompt dialog, and any other value leaves the screen unchanged.
     */
    public void handleBindResult(String statusCode) {
        if ("-7".equals(statusCode)) {
            promptMsg.setText(statusCode);
        } else if ("-6".equals(statusCode)) {
            showPromptDialog();
        }
    }

    /**
     * One-button dialog built from comment_popwindow with the bound_new_phone_popwindow text;
     * outside touches do not close it, and its confirm button only dismisses it.
     */
    private void showPromptDialog() {
        promptDialog = new Dialog(a, R.style.popDialog);
        View view = LayoutInflater.from(a).inflate(R.layout.comment_popwindow, null);
        promptDialog.setContentView(view);
        promptDialog.setCanceledOnTouchOutside(false);
        TextView textview = (TextView) view.findViewById(R.id.textview);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_pop_confirm);
        textview.setText(getResources().getString(R.string.bound_new_phone_popwindow));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
            }
        });
        promptDialog.show();
    }


    /**
     * et_new_phone, rl_code and prompt_msg are wired here but have no case below, so clicks on
     * them do nothing.
     */
    @OnClick({R.id.et_new_phone, R.id.tv_get_code, R.id.rl_code, R.id.prompt_msg, R.id.rel_complete, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Checks run in a fixed order: network, then empty, then length and format. Each
                // failure writes one message and stops, so a 10-digit entry shows the format
                // message and nothing is sent. Only a number that passes every check goes to
                // sendValidateCode with type "6".
                if (NetworkUtils.isNetworkAvailable(a)) {
                    newPhone = etNewPhone.getText().toString().trim();
                    if ("".equals(newPhone)) {
                        promptMsg.setText(R.string.input_phone_number);
                    } else if (newPhone.length() != phoneLength || !PhoneUtils.isValidPhone(newPhone)) {
                        promptMsg.setText(R.string.input_correct_format_phone_number);
                    } else {
                        ((BoundNewPhonePresenter) d()).sendValidateCode(newPhone, "6", a);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.rel_complete:
                if (NetworkUtils.isNetworkAvailable(a)) {
                    // Both fields are re-read and trimmed on each press, so the number is
                    // validated again here; a number edited after its code was requested is
                    // submitted as it is now typed.
                    newPhone = etNewPhone.getText().toString().trim();
                    code = etCode.getText().toString().trim();
                    if ("".equals(newPhone)) {
                        promptMsg.setText(R.string.input_phone_number);
                    } else if (newPhone.length() != phoneLength || !PhoneUtils.isValidPhone(newPhone)) {
                        promptMsg.setText(R.string.input_correct_format_phone_number);
                    } else {
                        // The code is only checked for emptiness. The presenter call receives the
                        // stored login key, the user id, newPhone in both the third and fifth
                        // positions, the code and a.
                        if("".equals(code)){
                            promptMsg.setText(R.string.tv_login_code_hint);
                        }else {
                            ((BoundNewPhonePresenter) d()).bindNewPhone(UserPreferences.getLoginPfkey(), UserPreferences.getUserId(), newPhone, code, newPhone, a);
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
        }
    }

    /**
     * Drives the get-code button while a code is pending: every tick keeps it unclickable and
     * shows the whole seconds left, and onFinish restores the label and makes it clickable again.
     */
    class NewPhoneCodeTimer extends CountDownTimer {
        public NewPhoneCodeTimer(long millisInFuture, long countDownInterval) {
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
            // Integer division drops the fraction, e.g. 42700 ms left shows "42s后重发".
            tvGetCode.setText((millisUntilFinished / 1000) + "s后重发");
        }
    }

    /**
     * Registers a CountItem callback tied to this activity; only a count of 10009 finishes the
     * screen, and any other count is ignored.
     */
    @Override
    public void i() {
        /**
         * 退出
         */
        cn.droidlover.xdroidmvp.c.a_2.a().a(this,new RxBus.Callback<CountItem>()
        {
            @Override
            public void onEvent(CountItem item)
            {
                onCloseEvent(item);
            }

            public void onCloseEvent(CountItem item)
            {
                if(10009 == item.getCount())
                {
                    finish();
                }
            }
        });
    }
    @Override
    public boolean e() {
        return true;
    }

}
