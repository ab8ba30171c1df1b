/*
 * Collects a child's birthday and sex as one step of sign-up, then passes them with the sign-up
 * data to PerfectUserInfoNextActivity. a(Bundle) reads the mode extra, which decides the extras to
 * read and the start method goNext calls. It also builds a BirthdayPickerDialog from the date
 * eighteen years back and today's date. The sex buttons and the picker callback each call
 * updateNextButton, which turns the next button green once both are chosen. A ViewTypeItem event
 * with item type 10001 closes the screen.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.ViewTypeItem;
import com.zalredor.saidthetree.mvp.presenter.PerfectUserInfoPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.widget.BirthdayPickerDialog;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 宝宝基本信息
 */
public class PerfectUserInfoActivity extends XActivity { 
    @BindView(R.id.tv_child_birthday)
    TextView tvChildBirthday;
    @BindView(R.id.tv_boy)
    TextView tvBoy;
    @BindView(R.id.tv_girl)
    TextView tvGirl;
    @BindView(R.id.rel_next)
    RelativeLayout relNext;

    /**
     * Created in a(Bundle) and reused on every birthday click; sex stays 0 until tv_boy (1) or
     * tv_girl (2) is tapped, and birthday stays null until a date is picked.
     */
    private BirthdayPickerDialog birthdayPicker;
    //记录性别点击状态
    int sexClickState = 0;
    //记录日期点击次数
    int birthdayClickCount = 0;
    //记录性别
    int sex = 0;
    //记录当前选中的日期
    private String selectedBirthday;
    //记录宝宝生日
    private String birthday;
    //默认日期
    private String defaultBirthday;
    //模式
    private String mode = "8";
    /**
     * Sign-up data copied from the intent in a(Bundle): mobile in both modes, code only in mode
     * "1", and webchatId, weChatNickName, weChatImageUrl and weChatCode only in mode "2"; the rest
     * stay null.
     */
    private String mobile;
    private String code;
    private String webchatId;
    private String weChatNickName;
    private String weChatImageUrl;
    private String weChatCode;

    @Override
    public Object b() {
        return createPresenter();
    }

    @Override
    public int a() {
        return R.layout.activity_perfect_user_info;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        //模式 --- 1.手机号注册   2.微信登录
        mode = getIntent().getStringExtra("mode");

        // A mode other than "1" or "2", including null from a missing extra, reads no sign-up
        // extras, and the next click later does nothing.
        if ("1".equals(mode)) {
            //手机号注册数据
            mobile = getIntent().getStringExtra("mobile");
            code = getIntent().getStringExtra("code");
        } else if ("2".equals(mode)) {
            //微信登录注册数据
            mobile = getIntent().getStringExtra("mobile");
            weChatCode = getIntent().getStringExtra("wCode");
            webchatId = getIntent().getStringExtra("mWebchat");
            weChatImageUrl = getIntent().getStringExtra("wImgUrl");
            weChatNickName = getIntent().getStringExtra("wNickName");
        }

        //当前日期
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        //设置编辑框文字
        tvChildBirthday.setText(R.string.tv_please_chice);

        //动态设置选择框 ---- 默认18岁
        Format format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        // Moves the current moment back 18 years; the two adds of 0 that follow leave it
        // unchanged.
        calendar.add(Calendar.YEAR, -18);
        calendar.add(Calendar.MONTH, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        defaultBirthday = format.format(calendar.getTime());

        birthdayPicker = new BirthdayPickerDialog(this, defaultBirthday, today, new BirthdayPickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String dateCNString) {
                // Splitting on the first space keeps the date part; the substrings at 0–4, 5–7 and
                // 8–10 then give year, month and day for a yyyy-MM-dd start, and a string shorter
                // than 10 characters throws.
                birthday = dateCNString.split(" ")[0];

                String year = dateCNString.substring(0, 4);
                String month = dateCNString.substring(5, 7);
                String day = dateCNString.substring(8, 10);

                tvChildBirthday.setText(year + " 年 " + month + " 月 " + day + " 日 ");

                //判断是否可以显示下一步
                updateNextButton();
                //赋值给选中日期
                selectedBirthday = dateCNString.split(" ")[0];
            }
        });
        birthdayPicker.setScrollLoop(false);
        birthdayPicker.setShowTime(false);
    }

    //业务--------------------------------------------------------

    //更新下一步按钮样式
    private void updateNextButton() {
        // Turns the background green only when sex is 1 or 2 and the label no longer reads 请选择;
        // nothing here switches it back, and the rel_next click does not consult it.
        if((sex == 1 || sex == 2) && !"请选择".equals(tvChildBirthday.getText().toString().trim())) {
            relNext.setBackground(AppUtils.getDrawable(R.drawable.shape_corner_green_bgs));
        }
    }


    @Override
    public boolean e() {
        return true;
    }

    public PerfectUserInfoPresenter createPresenter() {
        return new PerfectUserInfoPresenter();
    }

    @OnClick({R.id.tv_boy, R.id.tv_girl, R.id.rel_chice_birthday, R.id.rel_next, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rel_chice_birthday:
                // The first click opens the picker at defaultBirthday with 0 and sets the count to
                // 1; later clicks reopen it at defaultBirthday with 1 while the label still reads
                // 请选择, otherwise at selectedBirthday with 2.
                switch (birthdayClickCount) {
                    case 0:
                        birthdayPicker.show(defaultBirthday, 0);
                        birthdayClickCount = 1;
                        break;
                    case 1:
                        //日期未选择时使用默认日期
                        if ("请选择".equals(tvChildBirthday.getText().toString().trim())) {
                            birthdayPicker.show(defaultBirthday, 1);
                        } else {
                            birthdayPicker.show(selectedBirthday, 2);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.rel_next:
                // Mode is checked here and again inside goNext; with any other value the click
                // does nothing.
                if ("1".equals(mode)) {
                    goNext("1");
                } else if ("2".equals(mode)) {
                    goNext("2");
                }
                break;
            case R.id.tv_boy:
                // Marks tv_boy selected and tv_girl unselected by swapping backgrounds and text
                // colours, records sex 1 and rechecks the next button; the tv_girl case mirrors
                // this with sex 2.
                sexClickState = 1;
                switch (sexClickState) {
                    case 1:
                        tvBoy.setBackground(AppUtils.getDrawable(R.drawable.shape_sex_chice_bg));
                        tvBoy.setTextColor(AppUtils.getColor(R.color.app_theme_white_color));
                        tvGirl.setBackground(AppUtils.getDrawable(R.drawable.shape_sex_bg));
                        tvGirl.setTextColor(AppUtils.getColor(R.color.app_text_28_color));
                        sex = 1;
                        break;
                    default:
                        break;
                }
                //判断是否可以显示下一步
                updateNextButton();
                break;
            case R.id.tv_girl:
                sexClickState = 2;
                switch (sexClickState) {
                    case 2:
                        tvBoy.setBackground(AppUtils.getDrawable(R.drawable.shape_sex_bg));
                        tvBoy.setTextColor(AppUtils.getColor(R.color.app_text_28_color));
                        tvGirl.setBackground(AppUtils.getDrawable(R.drawable.shape_sex_chice_bg));
                        tvGirl.setTextColor(AppUtils.getColor(R.color.app_theme_white_color));
                        sex = 2;
                        break;
                    default:
                        break;
                }
                //判断是否可以显示下一步
                updateNextButton();
                break;
        }
    }

    /**
     * Entry for mode "1": stores mode, mobile and code under the keys a(Bundle) reads for that
     * mode.
     */
    public static void start(Activity activity, String mode, String mobile, String code) {
        a_2.a(activity)
                .a("mode", mode)
                .a("mobile", mobile)
                .a("code", code)
                .a(PerfectUserInfoActivity.class)
                .a();
    }

    /**
     * Entry for mode "2": wURL is stored under the key wImgUrl and read back into weChatImageUrl.
     */
    public static void start(Activity activity, String mode, String mobile, String wCode, String mWebchat, String wURL, String wNickName) {
        a_2.a(activity)
                .a("mode", mode)
                .a("mobile", mobile)
                .a("wCode", wCode)
                .a("mWebchat", mWebchat)
                .a("wImgUrl", wURL)
                .a("wNickName", wNickName)
                .a(PerfectUserInfoActivity.class)
                .a();
    }

    /**
     * sex + "" turns 0, 1 or 2 into the matching string, and birthday may still be null if no date
     * was picked; the mode "2" call passes birthday before sex, while the mode "1" call passes it
     * after, so keep each in its own order.
     */
    private void goNext(String mode) {
        if ("1".equals(mode)) {
            //进入完善信息第2页
            PerfectUserInfoNextActivity.startWithRegister(this, "1", mobile, code, sex + "", birthday);
        } else if ("2".equals(mode)) {
            PerfectUserInfoNextActivity.startWithWechat(this, "2", mobile, webchatId, birthday, sex + "", weChatImageUrl, weChatNickName);
        }
    }

    @Override
    public void i() {
        // Finishes on a ViewTypeItem whose getItemType() is 10001; every other item type is
        // ignored.
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<ViewTypeItem>() {
            @Override
            public void onEvent(ViewTypeItem o) {
                handleUserInfoCloseEvent(o);
            }

            public void handleUserInfoCloseEvent(ViewTypeItem event) {
                if (10001 == event.getItemType()) {
                    finish();
                }
            }
        });
    }
}
