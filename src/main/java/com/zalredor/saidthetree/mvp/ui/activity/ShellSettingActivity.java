/*
 * Lets a logged-in user switch a limit on or off and enter a whole-number amount for it. a(Bundle)
 * styles the screen, and onResume requests the stored limit until showCoinLimit has filled in the
 * switch, the amount and limitEnabled. The switch listener keeps limitEnabled and the greyed or
 * active look of the amount row in step. Tapping Save reads limitEnabled and the typed number to
 * choose between the minimum-amount dialog, checkPassword and closeWallet. showError handles
 * failed requests, either resetting the form or, for code 2, clearing caches.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.h.a_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.presenter.ShellSettingPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.CoinLimitResult;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

/**
 * 描述:贝壳设置
 */

public class ShellSettingActivity extends XActivity<ShellSettingPresenter> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.shell_setting_tv_name)
    TextView shellSettingTvName;
    @BindView(R.id.shell_setting_tv_unit)
    TextView shellSettingTvUnit;
    @BindView(R.id.shell_setting_num_et)
    EditText shellSettingNumEt;
    @BindView(R.id.shell_setting_sc)
    Switch shellSettingSc;
    //是否开启设置（"0"为关闭）
    private String limitFlag = "0";
    //输入的限制数量
    private int limitNum = 0;

    /**
     * Mirrors the switch; it is set by the switch listener and by showCoinLimit, and read on Save
     * to choose between the limit request and closeWallet.
     */
    private boolean limitEnabled;
    /**
     * Stays null until showCoinLimit assigns it; onResume relies on that to load the limit only
     * until it has arrived.
     */
    private String coinLimit;

    @Override
    public ShellSettingPresenter b() {
        return new ShellSettingPresenter();
    }

    public static void start(Activity activity) {
        a_2.a(activity)
                .a(ShellSettingActivity.class)
                .a();
    }

    @Override
    protected void k() {
        //设置顶部栏
        super.k();
        b.a(R.id.top_ll_parents)
                .a(true)
                .a();
    }

    @Override
    public int a() {
        return R.layout.activity_shell_setting;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        topLlParents.setBackgroundResource(R.drawable.color_change_green_shape);
        topIvIconLeft.setImageResource(R.mipmap.tab_return_white);
        topTvTitleMiddle.setText("贝壳设置");
        topTvTitleMiddle.setTextColor(AppUtils.getColor(R.color.white));
        topTvRight.setTextColor(AppUtils.getColor(R.color.white));
        topTvRight.setText("保存");
        topTvRight.setVisibility(View.VISIBLE);
        // The name, unit and amount change together. When checked, the amount is editable in the
        // normal text colour. When unchecked, all three are greyed and the amount field is locked.
        shellSettingSc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                limitEnabled = isChecked;
                if (isChecked) {
                    shellSettingTvName.setTextColor(AppUtils.getColor(R.color.app_text_28_color));
                    shellSettingTvUnit.setTextColor(AppUtils.getColor(R.color.app_text_28_color));
                    shellSettingNumEt.setTextColor(AppUtils.getColor(R.color.app_text_28_color));
                    shellSettingNumEt.setEnabled(true);
                } else {
                    shellSettingTvName.setTextColor(AppUtils.getColor(R.color.shell_setting_close_color));
                    shellSettingTvUnit.setTextColor(AppUtils.getColor(R.color.shell_setting_close_color));
                    shellSettingNumEt.setTextColor(AppUtils.getColor(R.color.shell_setting_close_color));
                    shellSettingNumEt.setEnabled(false);
                }
            }
        });
        // Only digits can be typed, so the amount parsed on Save has no sign, spaces or decimal
        // point.
        shellSettingNumEt.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        shellSettingNumEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String editText = s.toString();
                // Removes one leading zero per pass. Because replace changes the Editable, the
                // watcher runs again, so "007" ends as "7" and a lone "0" leaves the field empty.
                if (s.toString().length() > 0 && editText.startsWith("0")) {
                    s.replace(0, 1, "");
                }
            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded until the server's limit has arrived, so coming back to this screen keeps unsaved
        // edits.
        if (coinLimit == null) d().loadCoinLimit(a);
    }

    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right, R.id.shell_setting_tips_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                //返回
                finish();
                break;
            case R.id.top_tv_right:
                //保存
                String shellSettingNum = shellSettingNumEt.getText().toString().trim();
                // Without a stored user id nothing is sent; only the not-logged-in toast appears.
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.showShort(AppUtils.getString2(R.string.no_login_message));
                } else {
                    if (limitEnabled) {
                        //如果开启贝壳设置
                        if (StringUtils.isEmpty(shellSettingNum)) {
                            ToastUtils.showShort(AppUtils.getString2(R.string.please_input_setting_num));
                        } else {
                            limitNum = Integer.parseInt(shellSettingNum);
                            // Amounts under 50 get the explanation dialog and are not sent. For
                            // example, 30 shows the dialog, while 50 or 120 go on to checkPassword
                            // with the typed text.
                            if (50 > limitNum) {
                                showSettingDialog();
                            } else {
                                d().checkPassword(a, shellSettingNum);
                            }
                        }
                    } else {
                        // With the switch off, the typed amount is ignored and closeWallet is
                        // requested instead.
                        d().closeWallet(a);
                    }
                }
                break;
            case R.id.shell_setting_tips_iv:
                // The tips icon opens the same dialog that is shown for amounts under 50.
                showSettingDialog();
                break;

        }
    }

    /**
     * 弹出哦提示框
     */
    private void showSettingDialog() {
        // Builds the dialog from a custom layout. Its confirm button only dismisses it, so showing
        // it changes nothing else.
        final AlertDialog dialog = new AlertDialog.Builder(a, R.style.wallet_dialog).create();
        View view = View.inflate(a, R.layout.dialog_shell_setting_layout, null);
        dialog.setView(view);
        dialog.show();
        TextView shellSettingBt = (TextView) view.findViewById(R.id.shell_setting_bt_confirm);
        shellSettingBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills the form from the server result. A blank coinlimit leaves num at 0, so the limit shows
     * as off. The same happens for islimit "0" or any amount under 50: islimit "1" with coinlimit
     * "30" shows 30 but switched off, while "1" with "80" shows it on and editable.
     */
    public void showCoinLimit(CoinLimitResult coinLimitResult) {
        limitFlag = AppUtils.emptyIfBlank(coinLimitResult.getIslimit());
        coinLimit = AppUtils.emptyIfBlank(coinLimitResult.getCoinlimit());
        int num = 0;
        if (!StringUtils.isEmpty(coinLimit)) {
            num = Integer.parseInt(coinLimit);
        }
        //显示金额
        shellSettingNumEt.setText(coinLimit);
        // Colours and the enabled state are set directly here, not only through setChecked,
        // because setChecked fires the listener only when the checked state actually changes.
        if ("0".equals(limitFlag) || 50 > num) {
            //如果是关闭状态或者限制小于50在同一个逻辑，设为关闭
            shellSettingSc.setChecked(false);
            shellSettingTvName.setTextColor(AppUtils.getColor(R.color.shell_setting_close_color));
            shellSettingTvUnit.setTextColor(AppUtils.getColor(R.color.shell_setting_close_color));
            shellSettingNumEt.setTextColor(AppUtils.getColor(R.color.shell_setting_close_color));
            shellSettingNumEt.setEnabled(false);
            limitEnabled = false;
        } else {
            //是开启状态
            limitEnabled = true;
            shellSettingSc.setChecked(true);
            shellSettingTvName.setTextColor(AppUtils.getColor(R.color.app_text_28_color));
            shellSettingTvUnit.setTextColor(AppUtils.getColor(R.color.app_text_28_color));
            shellSettingNumEt.setTextColor(AppUtils.getColor(R.color.app_text_28_color));
            shellSettingNumEt.setEnabled(true);
        }
    }

    /**
     * Code 2 is treated as a lost login: caches are cleared, the login message is shown, and the
     * form is left as it is. Any other code empties the amount and unchecks the switch. If the
     * switch was on, its listener then greys and locks the row and clears limitEnabled.
     */
    public void showError(d_2 error) {
        int code = error.a();
        if (code != 2) {
            //清空金额并吧开关状态改为关闭
            shellSettingNumEt.setText("");
            shellSettingSc.setChecked(false);
            ToastUtils.showShort(error.getMessage());
        } else {
            AppUtils.clearAllCaches();
            ToastUtils.showShort(AppUtils.getString2(R.string.no_login_message));
        }
    }
}
