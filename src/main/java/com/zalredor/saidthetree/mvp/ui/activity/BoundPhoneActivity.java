/*
 * Binds a phone number to the account identified by the "webchat" extra. When the "mode" extra is
 * "0", it keeps that id, the avatar URL and the nickname from the intent. It then checks an
 * 11-digit number, requests a code with type "4" and submits phone, code and the id.
 * handleBindResult either opens PerfectUserInfoActivity, shows a confirm dialog whose confirm
 * sends confirmBindPhone with a device description, or shows a dialog that closes the screen.
 * onBindSuccess saves the mobile number, starts MainActivity and finishes. A ViewTypeItem callback
 * with type 10001 also finishes the screen, and onDestroy cancels the countdown.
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
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.ViewTypeItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.BoundPhoneConfirmResultMode;
import com.zalredor.saidthetree.mvp.presenter.BoundPhonePresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.DeviceUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.PhoneUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

public class BoundPhoneActivity extends XActivity {
    @BindView(R.id.et_login_name)
    AutoCompleteTextView etLoginName;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.lay_code)
    LinearLayout layCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rel_next)
    RelativeLayout relNext;
    @BindView(R.id.scrollviewid)
    ScrollView scrollviewid;
    /**
     * phone and code are captured on each next or get-code click and later reused by the dialogs
     * and PerfectUserInfoActivity.start, so they reflect the last click, not the live fields.
     */
    private String phone;
    private String code;
    private int phoneLength = 11;
    private LoginCodeTimer countDownTimer;
    /**
     * webchatId, avatarUrl and nickName are set only when the "mode" extra equals "0"; otherwise
     * they stay null and are passed on as null.
     */
    private String webchatId;
    /**
     * Built once in a(Bundle) as model, brand and OS version joined by "、", e.g.
     * "<model>、<brand>、<os>", and sent only with confirmBindPhone.
     */
    private String deviceInfo;
    private String avatarUrl;
    private String nickName;
    private Dialog exitDialog;
    private Dialog bindConfirmDialog;

    @Override
    public int a() {
        return R.layout.activity_bound_phone;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // The literal "0" is the receiver of equals, so a missing "mode" extra (null) simply skips
        // the block.
        if ("0".equals(getIntent().getStringExtra("mode"))) {
            webchatId = getIntent().getStringExtra("webchat");
            avatarUrl = getIntent().getStringExtra("wimgUrl");
            nickName = getIntent().getStringExtra("wnickName");
        }
        setupTextWatchers();
        deviceInfo = DeviceUtils.getModel() + "、" + DeviceUtils.getBrand() + "、" + DeviceUtils.getOsVersion();
    }

    private void setupTextWatchers() {
        // The timer is created here during setup, so it exists before any click can start it and
        // before onDestroy tries to cancel it.
        countDownTimer = new LoginCodeTimer(60 * 1000, 1000);
        etLoginName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    promptMsg.setText("");
                }
                if (editable.length() == 0) {
                    relNext.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_grey_bgs));
                } else if (etLoginCode.getText().toString().trim().length() > 0) {
                    relNext.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
                }
            }
        });
        etLoginCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    promptMsg.setText("");
                }
                if (editable.length() == 0) {
                    // This watcher ignores the phone field, so a non-empty code alone turns the
                    // next button green.
                    relNext.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_grey_bgs));
                } else {
                    relNext.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
                }
            }
        });
    }

    @Override
    public Object b() {
        return newPresenter();
    }

    public BoundPhonePresenter newPresenter() {
        return new BoundPhonePresenter();
    }

    /**
     * The keys "mode", "webchat", "wimgUrl" and "wnickName" must match the names read back in
     * a(Bundle); the other three are read only when the mode value is "0".
     */
    public static void start(Activity context, String thirdPartyMode, String webchatId, String avatarUrl, String nickName) {
        cn.droidlover.xdroidmvp.h.a_2.a(context)
                .a("mode", thirdPartyMode)
                .a("webchat", webchatId)
                .a("wimgUrl", avatarUrl)
                .a("wnickName", nickName)
                .a(BoundPhoneActivity.class)
                .a();
    }

    /**
     * statusCode is unused; each call starts the 60-second timer, whose first tick makes tvGetCode
     * unclickable.
     */
    public void startCountdown(String statusCode) {
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Two-button dialog built from comm_popwindow. Cancel only dismisses it. Confirm sends phone,
     * webchatId, "android" and deviceInfo to confirmBindPhone but leaves the dialog open;
     * onBindSuccess dismisses it later.
     */
    private void showBindConfirmDialog() {
        bindConfirmDialog = new Dialog(a, R.style.popDialog);
        View view = LayoutInflater.from(a).inflate(R.layout.comm_popwindow, null);
        bindConfirmDialog.setContentView(view);
        bindConfirmDialog.setCanceledOnTouchOutside(false);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindConfirmDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BoundPhonePresenter) d()).confirmBindPhone(phone, webchatId, "android", deviceInfo, a);
            }
        });
        bindConfirmDialog.show();
    }

    /**
     * One-button dialog with the bound_phone_popwindow text; outside touches do not close it, and
     * its confirm button both dismisses it and finishes the activity.
     */
    private void showExitDialog() {
        exitDialog = new Dialog(a, R.style.popDialog);
        View view = LayoutInflater.from(a).inflate(R.layout.comment_popwindow, null);
        exitDialog.setContentView(view);
        exitDialog.setCanceledOnTouchOutside(false);
        TextView textview = (TextView) view.findViewById(R.id.textview);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_pop_confirm);
        textview.setText(getResources().getString(R.string.bound_phone_popwindow));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.show();
    }

    /**
     * Codes other than "1", "2" and "3" are ignored. For "1", the last clicked phone and code go
     * to PerfectUserInfoActivity with mode "2" and the three intent values, and this activity
     * stays open.
     */
    public void handleBindResult(String statusCode) {
        if ("1".equals(statusCode)) {//跳转完善资料界面
            PerfectUserInfoActivity.start(this, "2", phone, code, webchatId, avatarUrl, nickName);
        } else if ("2".equals(statusCode)) {//展示绑定提示框
            showBindConfirmDialog();
        } else if ("3".equals(statusCode)) {//展示提示框，点击确定关闭整个界面
            showExitDialog();
        }
    }


    /**
     * Writes msg to the prompt line and also shows it as a short toast.
     */
    public void showError(String msg) {
        promptMsg.setText(msg);
        ToastUtils.showShort(msg);
    }

    /**
     * Needs showBindConfirmDialog to have run first, because bindConfirmDialog is null otherwise
     * when dismiss is called. The mobile number from t, not the typed phone, is stored as the user
     * name. MainActivity then starts, a ViewTypeItem is handed to the bus object, and the screen
     * finishes.
     */
    public void onBindSuccess(BoundPhoneConfirmResultMode.RowsBean t) {
        promptMsg.setText(a.getString(R.string.tv_bound_success));
        bindConfirmDialog.dismiss();
        UserPreferences.setUserName(t.getMobile());
        MainActivity.start(this);
        cn.droidlover.xdroidmvp.c.a_2.a().a(new ViewTypeItem());
        finish();
    }

    /**
     * Unlike showError, this only updates the prompt line and shows no toast.
     */
    public void showPrompt(String msg) {
        promptMsg.setText(msg);
    }

    /**
     * rl_code, lay_code and prompt_msg are wired but have no case below, so their clicks do
     * nothing.
     */
    @OnClick({R.id.rl_code, R.id.lay_code, R.id.tv_get_code, R.id.prompt_msg, R.id.rel_next, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rel_next:
                // Checks run in order: network, empty phone, length 11 plus PhoneUtils format,
                // then empty code. The first failure sets one message and nothing is sent, so a
                // 12-digit entry fails on length without isValidPhone being called.
                if (NetworkUtils.isNetworkAvailable(a)) {
                    phone = etLoginName.getText().toString().trim();
                    code = etLoginCode.getText().toString().trim();
                    if ("".equals(phone)) {
                        promptMsg.setText(R.string.input_phone_number);
                    } else if (phone.length() != phoneLength || !PhoneUtils.isValidPhone(phone)) {
                        promptMsg.setText(R.string.input_correct_format_phone_number);
                    } else {
                        if ("".equals(code)) {
                            promptMsg.setText(R.string.tv_login_code_hint);
                        } else {
                            ((BoundPhonePresenter) d()).bindPhone(phone, code, webchatId, a);
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.tv_get_code:
                // Same phone checks as rel_next but without the code check; a valid number goes to
                // sendCode with type "4".
                if (NetworkUtils.isNetworkAvailable(a)) {
                    phone = etLoginName.getText().toString().trim();
                    if ("".equals(phone)) {
                        promptMsg.setText(R.string.input_phone_number);
                    } else if (phone.length() != phoneLength || !PhoneUtils.isValidPhone(phone)) {
                        promptMsg.setText(R.string.input_correct_format_phone_number);
                    } else {
                        ((BoundPhonePresenter) d()).sendCode(phone, "4", a);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
        }
    }

    /**
     * Each tick keeps tvGetCode unclickable and shows the whole seconds left, e.g. 15999 ms gives
     * "15s后重发"; onFinish restores the label and makes it clickable again.
     */
    class LoginCodeTimer extends CountDownTimer {
        public LoginCodeTimer(long millisInFuture, long countDownInterval) {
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
            tvGetCode.setText((millisUntilFinished / 1000) + "s后重发");
        }
    }

    /**
     * Registers a ViewTypeItem callback tied to this activity; only itemType 10001 finishes the
     * screen.
     */
    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this,new RxBus.Callback<ViewTypeItem>()
        {
            @Override
            public void onEvent(ViewTypeItem item)
            {
                onCloseEvent(item);
            }

            public void onCloseEvent(ViewTypeItem item)
            {
                if(10001 == item.getItemType())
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
