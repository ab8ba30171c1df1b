/*
 * Shows the payment screen for one order. a(Bundle) reads order_id and is_from_order_list from the
 * intent, sets fixed status text, wires the two payment checkboxes and asks PayStylePresenter to
 * load the order detail. bindOrderDetail and showOrderDetailError are the public entry points for
 * filling in the order or reporting a failed load. Tapping a payment row checks one checkbox and
 * clears the other, and each checkbox's listener writes the matching payType into the presenter.
 * The pay button hands order_id and a PayHandler to pay2; PayHandler turns the messages it
 * receives into a toast and closes the screen.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.OrderDetailResult;
import com.zalredor.saidthetree.mvp.presenter.PayStylePresenter;
import com.zalredor.saidthetree.utils.PayResult;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 支付页面
 */
public class PayStyleActivity extends XActivity {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.pay_style_tv_statue)
    TextView payStyleTvStatue;
    @BindView(R.id.pay_style_tv_order_id)
    TextView payStyleTvOrderId;
    @BindView(R.id.pay_style_tv_collect)
    TextView payStyleTvCollect;
    @BindView(R.id.pay_style_tv_mobile)
    TextView payStyleTvMobile;
    @BindView(R.id.pay_style_tv_address)
    TextView payStyleTvAddress;
    @BindView(R.id.submit_order_cb_wechat_pay)
    CheckBox submitOrderCbWechatPay;
    @BindView(R.id.submit_order_cb_alipay)
    CheckBox submitOrderCbAlipay;
    @BindView(R.id.pay_style_tv_money)
    TextView payStyleTvMoney;
    @BindView(R.id.pay_style_tv_buy_desc)
    TextView payStyleTvBuyDesc;
    /**
     * Created in setupPayOptions, so it stays null until a(Bundle) has run; the same instance goes
     * to pay2 on every pay tap.
     */
    private PayHandler handler;
    private String order_id;

    /**
     * Static and holding the activity only through a WeakReference, so queued messages don't keep
     * a finished activity alive; it binds to the looper of the thread that constructs it.
     */
    public static class PayHandler extends Handler {

        private final WeakReference<PayStyleActivity> activityRef;

        //尽量避免内存泄露

        private PayHandler(PayStyleActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayStyleActivity activity = activityRef.get();
            // Once the activity has been collected, the message goes to the base Handler and
            // nothing is shown.
            if (activity == null) {
                // activity destroy
                super.handleMessage(msg);
                return;
            }

            switch (msg.what) {
                // what 1 carries a String in obj that PayResult parses; "9000" shows success,
                // "8000" shows pending confirmation, and anything else, null included, shows
                // failure.
                case 1: { // 支付结果

                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultStatus = payResult.resultStatus;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showLong("支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showLong("支付结果确认中");
                    } else {
                        ToastUtils.showLong("支付失败");
                    }
                    // Every outcome of what 1, success or not, closes the screen.
                    activity.finish();
                    break;
                }
                // what 2 shows obj through string concatenation, whatever its type, and also
                // closes the screen; other what values are ignored.
                case 2: {
                    ToastUtils.showLong("检查结果为：" + msg.obj);
                    activity.finish();
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public Object b() {
        return createPresenter();
    }

    @Override
    public int a() {
        return R.layout.activity_pay_style;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // Both extras are stored by start() under these same keys; getStringExtra returns null for
        // a missing key.
        Intent intent = getIntent();
        //获取订单号
        order_id = intent.getStringExtra("order_id");
        //是否来自订单列表
        String isFromOrderList = intent.getStringExtra("is_from_order_list");

        //设置基础信息
        topTvTitleMiddle.setText("支付失败");
        if (!StringUtils.isEmpty(order_id)) {
            payStyleTvOrderId.setText("请重新支付");
        }

        payStyleTvStatue.setText("订单支付失败");
        if (!StringUtils.isEmpty(isFromOrderList)) {
            "1".equals(isFromOrderList);
        }

        // Payment options are wired before the detail request below, and that request is skipped
        // when StringUtils.isEmpty reports order_id empty; the address and amount views then keep
        // their layout text.
        setupPayOptions();

        //加载订单数据
        if (!StringUtils.isEmpty(order_id)) {
            ((PayStylePresenter) d()).loadOrderDetail(a, order_id);
        }
    }

    //绑定订单详情数据
    public void bindOrderDetail(OrderDetailResult.RowsBean rowsBean) {
        rowsBean.getStatusX();
        List<OrderDetailResult.RowsBean.AddressBean> addressBeanList = rowsBean.getAddress();
        // Only the first address is shown; with a null or empty list, the recipient, phone and
        // address views are left unchanged, while the amount is always written as ¥ followed by
        // getPricereal().
        if (addressBeanList != null && addressBeanList.size() > 0) {
            OrderDetailResult.RowsBean.AddressBean addressBean = addressBeanList.get(0);
            payStyleTvCollect.setText("收件人:  " + addressBean.getCollect());
            payStyleTvMobile.setText("联系电话:  " + addressBean.getMobile());
            payStyleTvAddress.setText("收货地址:  " + addressBean.getArea() + addressBean.getAddress());
        }
        payStyleTvMoney.setText("¥" + rowsBean.getPricereal());

        rowsBean.getGoods();
    }

    //展示订单详情错误信息
    public void showOrderDetailError(d_2 e) {
        // A null error shows nothing; otherwise its message is appended to the fixed failure text
        // in a short toast.
        if (e != null) {
            ToastUtils.showShort("获取订单详情失败" + e.getMessage());
        }
    }

    //设置支付方式
    private void setupPayOptions() {
        // Each listener reacts only to becoming checked, so unchecking leaves payType at the last
        // value set: "1" for submitOrderCbWechatPay and "2" for submitOrderCbAlipay.
        submitOrderCbWechatPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((PayStylePresenter) d()).payType = "1";
                }
            }
        });
        submitOrderCbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ((PayStylePresenter) d()).payType = "2";
                }
            }
        });

        handler = new PayHandler(PayStyleActivity.this);
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents)
                .a();
    }

    public PayStylePresenter createPresenter() {
        return new PayStylePresenter();
    }

    @OnClick({R.id.top_iv_icon_left, R.id.submit_order_ll_wechat_pay, R.id.submit_order_ll_alipay, R.id.pay_style_tv_cancel_order, R.id.pay_style_tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            // Tapping a row checks its own box and unchecks the other, keeping at most one option
            // checked; the newly checked box's listener then sets payType.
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
            // Cancel and pay both send order_id exactly as it was read from the intent in
            // a(Bundle).
            case R.id.pay_style_tv_cancel_order:
                //取消订单
                ((PayStylePresenter) d()).cancelOrder(a, order_id);
                break;
            case R.id.pay_style_tv_pay:
                //支付
                ((PayStylePresenter) d()).pay2(a, order_id, handler);
                break;
        }
    }

    /**
     * Writes the two extras under the keys a(Bundle) reads back: order_id and is_from_order_list.
     */
    public static void start(Activity activity, String orderId, String isFromOrderList) {
        a_2.a(activity)
                .a(PayStyleActivity.class)
                .a("order_id", orderId)
                .a("is_from_order_list", isFromOrderList)
                .a();
    }

}
