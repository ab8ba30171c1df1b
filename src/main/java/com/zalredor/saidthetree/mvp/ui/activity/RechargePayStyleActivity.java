/*
 * Lets the user pick WeChat Pay or Alipay for an order and then starts payment through
 * RechargePayStylePresenter. start packs the price and order id into the launch intent, and
 * a(Bundle) reads them back. a(Bundle) also wires the two checkboxes to set payType and creates
 * the PaymentHandler that the confirm click passes to the presenter's pay call. The handler turns
 * a result message into a toast and closes the screen. An RxBus callback registered in i() also
 * closes the screen when a CountItem with count 10009 arrives.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.presenter.RechargePayStylePresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.PayResult;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;

import java.lang.ref.WeakReference;

public class RechargePayStyleActivity extends XActivity {

    @BindView(R.id.submit_order_cb_wechat_pay)
    CheckBox submitOrderCbWechatPay;
    @BindView(R.id.submit_order_cb_alipay)
    CheckBox submitOrderCbAlipay;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    private String goodsPrice;
    private String orderId;
    /**
     * Starts as "1", so type "1" is already chosen before either checkbox is touched; only a
     * checkbox becoming checked changes it.
     */
    private String payType = "1"; //支付方式 1:微信 2:支付宝
    /**
     * Created in a(Bundle) and handed to the presenter on each confirm click; it holds the
     * activity only through a weak reference.
     */
    private PaymentHandler paymentHandler;

    @Override
    public void a(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("支付");
        goodsPrice = AppUtils.emptyIfBlank(getIntent().getStringExtra("goods_price"));
        // An empty price is replaced by "0" before it can reach the presenter.
        if (StringUtils.isEmpty(goodsPrice)) {
            goodsPrice = "0";
        }
        orderId = AppUtils.emptyIfBlank(getIntent().getStringExtra("order_id"));
        // Each listener reacts only to becoming checked, and unchecking leaves payType at its last
        // value. The row click handlers below keep the two boxes exclusive.
        submitOrderCbWechatPay.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                payType = "1";
            }
        });
        submitOrderCbAlipay.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                payType = "2";
            }
        });

        paymentHandler = new PaymentHandler(RechargePayStyleActivity.this);
    }

    public RechargePayStylePresenter newPresenter() {
        return new RechargePayStylePresenter();
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    /**
     * Extras are written under "goods_price" and "order_id", the same keys a(Bundle) reads back.
     */
    public static void start(Activity activity, String goodsPrice, String orderId) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity).a(RechargePayStyleActivity.class)
            .a("goods_price", goodsPrice).a("order_id", orderId).a();
    }

    @OnClick({R.id.top_iv_icon_left, R.id.submit_order_ll_wechat_pay, R.id.submit_order_ll_alipay,
        R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            // Checking one box and unchecking the other fires the listeners set in a(Bundle), so
            // payType follows the row that was tapped.
            case R.id.submit_order_ll_wechat_pay:
                submitOrderCbWechatPay.setChecked(true);
                if (submitOrderCbAlipay.isChecked()) {
                    submitOrderCbAlipay.setChecked(false);
                }
                break;
            case R.id.submit_order_ll_alipay:
                submitOrderCbAlipay.setChecked(true);
                if (submitOrderCbWechatPay.isChecked()) {
                    submitOrderCbWechatPay.setChecked(false);
                }
                break;
            // Confirm checks, in order, that a pay type is set and that WeChat is installed when
            // type "1" is chosen. Only then does it call the presenter with the order id, price
            // and handler.
            case R.id.tv_confirm:
                if (StringUtils.isEmpty(payType)) {
                    ToastUtils.showShort("请选择支付方式");
                } else if ("1".equals(payType) && !AppUtils.isWxInstalled()) {
                    ToastUtils.showShort("您未安装微信,请安装微信并登录,或选择其他方式支付");
                } else {
                    ((RechargePayStylePresenter) d()).pay(a,payType,orderId,goodsPrice,paymentHandler);
                }
                break;

        }

    }

    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem o) {
                handleCount(o);
            }

            public void handleCount(CountItem o) {
                if (10009 == o.getCount()) {
                    finish();
                }
            }
        });
    }

    @Override
    public int a() {
        return R.layout.activity_recharge_pay_style;
    }

    @Override
    public Object b() {
        return newPresenter();
    }

    @Override
    public boolean e() {
        return true;
    }

    /**
     * Static, with a WeakReference, so a pending message does not keep a finished activity in
     * memory. A message that arrives after the activity is collected goes to the default Handler
     * handling, which does nothing.
     */
    public static class PaymentHandler extends Handler {
        private final WeakReference<RechargePayStyleActivity> activityRef;

        private PaymentHandler(RechargePayStyleActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RechargePayStyleActivity activity = activityRef.get();
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            // what 1 carries a result string parsed by PayResult: status "9000" shows success,
            // "8000" shows that the result is still being confirmed, and any other status shows
            // failure. what 2 shows msg.obj as a check result. Both cases close the activity
            // afterwards.
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.resultStatus;
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showLong("支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showLong("支付结果确认中");
                    } else {
                        ToastUtils.showLong("支付失败");
                    }
                    activity.finish();
                    break;
                }
                case 2: {
                    ToastUtils.showLong("检查结果为：" + msg.obj);
                    activity.finish();
                }
            }
        }
    }
}
