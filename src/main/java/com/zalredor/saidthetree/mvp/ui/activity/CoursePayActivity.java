/*
 * Collects a buyer's name and phone for the course given as "courseId", lets the user pick WeChat
 * or Alipay, and submits the order through PayPresenter.pay3. The course image, title and total
 * shown come from UserPreferences, not from the intent. Each pay-type checkbox writes a code into
 * the presenter's payType, which submitOrder reads to decide whether the WeChat install check
 * applies. Payment outcomes return as messages to the static PayHandler, which shows a toast and
 * finishes the activity.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.presenter.PayPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.PayResult;
import com.zalredor.saidthetree.utils.PhoneUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.TextImageView;

import java.lang.ref.WeakReference;

public class CoursePayActivity extends XActivity {
    private String courseId;
    @BindView(R.id.btnLeft)
    TextImageView mBtnLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R.id.tv_course_pay)
    TextView mTvCoursePay;
    @BindView(R.id.tv_course_num)
    TextView mTvCourseNum;
    @BindView(R.id.tv_course_total_money)
    TextView mTvCourseTotalMoney;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.submit_order_cb_wechat_pay)
    CheckBox mSubmitOrderCbWechatPay;
    @BindView(R.id.submit_order_ll_wechat_pay)
    LinearLayout mSubmitOrderLlWechatPay;
    @BindView(R.id.submit_order_cb_alipay)
    CheckBox mSubmitOrderCbAlipay;
    @BindView(R.id.submit_order_ll_alipay)
    LinearLayout mSubmitOrderLlAlipay;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.ed_telephone)
    EditText mEdTelephone;
    /**
     * Static, and replaced on every call to a(), so it always points at the most recently created
     * instance. It holds that activity only through a weak reference.
     */
    public static PayHandler payHandler;
    @Override
    public int a() {
        return R.layout.activity_course_pay;
    }

    @Override
    public Object b() {
        return buildPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        courseId = getIntent().getStringExtra("courseId");
        mBtnLeft.setImageResource(R.mipmap.tab_return_black);
        payHandler = new PayHandler(CoursePayActivity.this);
        showCourseInfo();
        bindPayTypeListeners();
    }

    private void showCourseInfo() {
        d_2.a().a(mIvPhoto, UserPreferences.getCourseImg(), null);
        mTvTitle.setText(UserPreferences.getCourseTitle());
        // The same stored total string fills the price, total-money and bottom total views.
        mTvCoursePay.setText(UserPreferences.getCourseTotal());
        mTvCourseTotalMoney.setText(UserPreferences.getCourseTotal());
        mTvTotal.setText(UserPreferences.getCourseTotal());
    }

    private void bindPayTypeListeners() {
        // Only a check writes payType: WeChat sets "1" and Alipay sets "2". Unchecking writes
        // nothing, so the box checked most recently decides. If neither box is ever checked,
        // payType keeps the presenter's own value.
        mSubmitOrderCbWechatPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((PayPresenter) d()).payType = "1";
                }
            }
        });

        mSubmitOrderCbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((PayPresenter) d()).payType = "2";
                }
            }
        });
    }


    /**
     * Validates in order and stops at the first failure with a single toast. The checks are: empty
     * name, empty phone, phone not exactly 11 characters or rejected by PhoneUtils, then WeChat
     * chosen without WeChat installed. For example, a non-empty name with the 10-digit phone
     * "1380013800" shows only telephone_fault.
     */
    private void submitOrder() {
        String name = mEdName.getText().toString().trim();
        String telePhone = mEdTelephone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLong(R.string.name_null);
            return;
        }
        if (TextUtils.isEmpty(telePhone)) {
            ToastUtils.showLong(R.string.telephone_null);
            return;
        }
        if (telePhone.length() != 11 || !PhoneUtils.isValidPhone(telePhone)) {
            ToastUtils.showLong(R.string.telephone_fault);
            return;
        }
        if ("1".equals(((PayPresenter) d()).payType) && !AppUtils.isWxInstalled()) {
            ToastUtils.showLong(R.string.no_install_wx);
            return;
        }
        ((PayPresenter) d()).pay3(this, courseId, name, telePhone, payHandler);
        // The pay button is disabled after pay3 is called and is never re-enabled in this class.
        // Both handled result codes finish the activity.
        mTvPay.setEnabled(false);
    }

    public PayPresenter buildPresenter() {
        return new PayPresenter();
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.tool_bar)
                .a(true)
                .a();
    }

    /**
     * Launches the pay screen with the id under the "courseId" key that a() reads.
     */
    public static void start(Activity activity, String courseId) {
        a_2.a(activity).a("courseId", courseId).a(CoursePayActivity.class).a();
    }

    /**
     * The two pay-type rows behave like radio buttons. Tapping one checks its box and unchecks the
     * other, and the checkbox listeners then update payType.
     */
    @OnClick({R.id.btnLeft, R.id.submit_order_ll_alipay, R.id.submit_order_ll_wechat_pay, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.submit_order_ll_alipay:
                mSubmitOrderCbAlipay.setChecked(true);
                if (mSubmitOrderCbWechatPay.isChecked()) {
                    mSubmitOrderCbWechatPay.setChecked(false);
                }

                break;
            case R.id.submit_order_ll_wechat_pay:
                mSubmitOrderCbWechatPay.setChecked(true);
                if (mSubmitOrderCbAlipay.isChecked()) {
                    mSubmitOrderCbAlipay.setChecked(false);
                }
                break;

            case R.id.tv_pay:
                // The network check comes before any form validation. While offline, only
                // app_no_connect is shown.
                if (NetworkUtils.isNetworkAvailable(a)) {
                    submitOrder();
                } else {
                    ToastUtils.showShort(R.string.app_no_connect);
                }
                break;
        }
    }

    /**
     * Dispatches payment outcomes on msg.what. Code 2 shows check_result followed by msg.obj. Code
     * 1 parses msg.obj as a PayResult string and maps its status. Both codes finish the activity,
     * and any other code is ignored.
     */
    private static class PayHandler extends Handler {
        private final WeakReference<CoursePayActivity> activityRef;

        private PayHandler(CoursePayActivity activity) {
            activityRef = new WeakReference<CoursePayActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CoursePayActivity activity = activityRef.get();
            // Once the activity has been collected, the message goes to the default handling and
            // nothing is shown.
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                case 2: // 微信支付结果
                    ToastUtils.showLong(activity.getString(R.string.check_result) + msg.obj);
                    activity.finish();
                    break;
                case 1: // 支付宝支付结果
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.resultStatus;
                    // Status "9000" shows pay_success and "8000" shows paying_sure. Anything else,
                    // including a null status, shows pay_failed.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showLong(R.string.pay_success);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showLong(R.string.paying_sure);
                    } else {
                        ToastUtils.showLong(R.string.pay_failed);
                    }
                    activity.finish();
                    break;
            }
        }
    }
}
