/*
 * Edits one user profile text, chosen by the "edit_type" extra, and saves it through
 * updateUserInfo on d()'s result. a(Bundle) picks the title and maxLength for the type, installs
 * input filters and preloads "edit_value". It then attaches a watcher that enables save only for
 * non-empty trimmed text that differs from the original, and keeps an "n/max" counter up to date.
 * onViewClicked checks the same conditions again plus a two-character minimum before saving, so
 * the button state and the click checks must be kept in step.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.presenter.EditUserInfoPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.SurrogateInputFilter;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

public class EditUserInfoActivity extends XActivity<EditUserInfoPresenter> {
    /**
     * The default of 14 remains for any unknown edit_type, which also leaves the title unset.
     */
    private int maxLength = 14;
    private String editType;
    private String originalValue;

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;

    @BindView(R.id.top_tv_right)
    TextView topTvRight;

    @BindView(R.id.edit_user_info_et_context)
    EditText editUserInfoEtContext;

    @BindView(R.id.edit_user_info_tv_context_num)
    TextView editUserInfoTvContextNum;


    @Override
    public EditUserInfoPresenter b() {
        return new EditUserInfoPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // 设置界面
        topTvRight.setText("保存");
        topTvRight.setVisibility(View.VISIBLE);
        // Save stays disabled until the watcher sees a real change, since saving the preloaded
        // value is rejected anyway.
        topTvRight.setEnabled(false);


        // 设置参数
        Intent intent = getIntent();
        editType = intent.getStringExtra("edit_type");
        originalValue = AppUtils.emptyIfBlank(intent.getStringExtra("edit_value"));


        // 设置内容
        if ("6001".equals(editType)) {
            topTvTitleMiddle.setText("昵称");
            maxLength = 14;
        } else if ("6002".equals(editType)) {
            topTvTitleMiddle.setText("姓名");
            maxLength = 12;
        } else if ("6003".equals(editType)) {
            topTvTitleMiddle.setText("学校");
            maxLength = 50;
        } else if ("6004".equals(editType)) {
            topTvTitleMiddle.setText("签名");
            maxLength = 50;
        }

        // LengthFilter caps the field at maxLength characters, so maxLength must be decided above
        // before the filters are built.
        editUserInfoEtContext.setFilters(new InputFilter[]{new SurrogateInputFilter(), new InputFilter.LengthFilter(maxLength)});
        // The text is set before the watcher is added, so the watcher does not fire for the
        // preload; the counter is therefore set by hand on the next line.
        editUserInfoEtContext.setText(originalValue);
        editUserInfoTvContextNum.setText(originalValue.length() + "/" + maxLength);


        // 设置监听
        editUserInfoEtContext.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: with original "Tom", a field holding "Tom " trims to "Tom", so save
                // stays disabled and the counter shows 3/14.
                String value = s.toString().trim();
                if (value.length() > 0 && !value.equals(originalValue)) {
                    topTvRight.setEnabled(true);
                } else {
                    topTvRight.setEnabled(false);
                }

                editUserInfoTvContextNum.setText(value.length() + "/" + maxLength);
            }
        });

    }


    @Override
    protected void k() {
        super.k();
        // Like the other screens' k(), but this chain calls a(true) before the final a().
        b.a(R.id.top_ll_parents)
                .a(true)
                .a();
    }


    public static void start(Activity activity, String editType, String value) {
        a_2.a(activity)
                .a(EditUserInfoActivity.class)
                .a("edit_type", editType)
                .a("edit_value", value)
                .a();
    }


    @OnClick({R.id.top_tv_right, R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                // Example: "" gives the no-input toast, the original value gives the unchanged
                // toast, and "a" is rejected as too short even though the watcher enabled save;
                // "ab" is sent.
                String value = editUserInfoEtContext.getText().toString().trim();
                if (StringUtils.isEmpty((CharSequence) value)) {
                    ToastUtils.showShort("您未输入任何内容");
                    return;
                } else if (value.equals(originalValue)) {
                    ToastUtils.showShort("内容未做任何修改");
                    return;
                } else if (value.length() < 2) {
                    ToastUtils.showShort("最少输入2个字符");
                    return;
                }

                d().updateUserInfo(a, editType, value);
                break;
        }
    }


    @Override
    public int a() {
        return R.layout.activity_edit_userinfo;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem countItem) {
                handleEvent(countItem);
            }

            public void handleEvent(CountItem countItem) {
                // 收到事件码 10009 时关闭本页面
                if (10009 == countItem.getCount()) {
                    finish();
                }
            }
        });
    }


}
