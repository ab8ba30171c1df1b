/*
 * Order-confirmation screen: it lists the goods, shows the goods total, freight, coin deduction
 * and amount to pay, lets the user pick a delivery address and one of two payment options, and
 * then hands the selected goods to payOrder. Running totals live in static fields of
 * SubmitOrderPresenter. They are reset when the screen is set up and updated by the adapter's
 * price listener. The address id comes from the default-address callback or from the
 * AddressManagerActivity result and is kept in d().remark, which the pay button requires. Payment
 * outcomes arrive as messages on PayHandler, and RxBus SelectableItem events can also close the
 * screen.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.SubmitOrderAdapter;
import com.zalredor.saidthetree.event.SelectableItem;
import com.zalredor.saidthetree.global.PathConfig;
import com.zalredor.saidthetree.mvp.model.resultmodel.DefaultAddressResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.SubmitResultModel;
import com.zalredor.saidthetree.mvp.model.submitmodel.SubmitOrderModel;
import com.zalredor.saidthetree.mvp.presenter.SubmitOrderPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.NumberCalculator;
import com.zalredor.saidthetree.utils.PayResult;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.widget.ConfirmDialog;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

import java.lang.ref.WeakReference;
import java.util.List;

public class SubmitOrderActivity extends XActivity<SubmitOrderPresenter> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.submit_order_tv_address_default)
    TextView submitOrderTvAddressDefault;
    @BindView(R.id.submit_order_tv_addressee)
    TextView submitOrderTvAddressee;
    @BindView(R.id.submit_order_tv_address_phone)
    TextView submitOrderTvAddressPhone;
    @BindView(R.id.submit_order_tv_address)
    TextView submitOrderTvAddress;
    @BindView(R.id.address_tv_no_data)
    TextView addressTvNoData;
    @BindView(R.id.address_ll_data)
    LinearLayout addressLlData;
    @BindView(R.id.submit_order_cb_wechat_pay)
    CheckBox submitOrderCbWechatPay;
    @BindView(R.id.submit_order_cb_alipay)
    CheckBox submitOrderCbAlipay;
    @BindView(R.id.submit_order_recycler_goods)
    RecyclerViewForScrollView submitOrderRecyclerGoods;
    @BindView(R.id.submit_order_tv_amount)
    TextView submitOrderTvAmount;
    @BindView(R.id.submit_order_tv_freight)
    TextView submitOrderTvFreight;
    @BindView(R.id.submit_order_tv_discount)
    TextView submitOrderTvDiscount;
    @BindView(R.id.submit_order_tv_total_right)
    TextView submitOrderTvTotalRight;
    @BindView(R.id.submit_order_tv_total_left)
    TextView submitOrderTvTotalLeft;


    /**
     * Created in bindListeners and passed to payOrder, so payment results are delivered back to
     * this screen as Handler messages.
     */
    private PayHandler payHandler;
    /**
     * Built only once, guarded by the null check in initGoodsList, so the price listener is never
     * attached twice.
     */
    private SubmitOrderAdapter goodsAdapter;
    /**
     * One dialog is shared by the top-left back icon and the hardware back key, and each of them
     * sets its left-button listener just before showing it.
     */
    private ConfirmDialog exitDialog;

    @Override
    public int a() {
        return R.layout.activity_submit_order;
    }

    @Override
    public SubmitOrderPresenter b() {
        return new SubmitOrderPresenter();
    }

    /**
     * Setup order matters: the static totals are cleared before the goods list is created and the
     * default address is requested, so no price callback or summary reads totals left over from an
     * earlier order.
     */
    @Override
    public void a(Bundle bundle) {
        topTvTitleMiddle.setText("提交订单");

        //初始化参数
        SubmitOrderPresenter.totalAmount = 0d;
        SubmitOrderPresenter.originalAmount = 0d;
        SubmitOrderPresenter.coinRatio = 0d;
        SubmitOrderPresenter.coinDiscount = 0d;

        initGoodsList();
        //加载默认地址
        d().loadDefaultAddress();

        bindListeners();

        exitDialog = new ConfirmDialog(a, "", "要与宝贝擦肩而过,请三思~");
        exitDialog.setCancelTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        exitDialog.setConfirmTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        exitDialog.setLeftText("去意已决");
        exitDialog.setConfirmText("我再想想");
    }

    /**
     * This runs on every resume, not only the first start, so submitOrder is sent again each time
     * the screen comes back to the front, for example after returning from the address picker.
     */
    @Override
    protected void onResume() {
        super.onResume();

        SubmitOrderModel model = getIntent().getParcelableExtra("ORDER_SUBMIT_MODEL");
        if (model != null) {
            d().submitOrder(a, model);
        }

        d().deliveryType = getIntent().getStringExtra("data_from");
    }

    /**
     * The listeners only set payType when a box becomes checked and never clear it on uncheck, so
     * payType keeps the last option chosen. Mutual exclusion between the boxes is handled by the
     * row clicks in onViewClicked.
     */
    private void bindListeners() {
        submitOrderCbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    d().payType = "2";
                }
            }
        });
        submitOrderCbWechatPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    d().payType = "1";
                }
            }
        });
        // The no-argument Handler constructor binds to the calling thread's looper, which here is
        // the UI thread running setup.
        payHandler = new PayHandler(this);
    }

    private void initGoodsList() {
        submitOrderRecyclerGoods.setLayoutManager(new LinearLayoutManager(a));
        if (goodsAdapter == null) {
            goodsAdapter = new SubmitOrderAdapter(a);
            goodsAdapter.setPriceListener(new SubmitOrderAdapter.PriceChangeListener() {
                @Override
                public void onPriceChanged(boolean isInc, double changeCoin) {
                    if (isInc) {
                        //总金额 = 历史 - 当前行
                        SubmitOrderPresenter.totalAmount = NumberCalculator.subtract(SubmitOrderPresenter.totalAmount,NumberCalculator.divideScaled(changeCoin,SubmitOrderPresenter.coinRatio, 2, null));
                    } else {
                        //总金额 = 历史 + 当前行
                        SubmitOrderPresenter.totalAmount = NumberCalculator.add(SubmitOrderPresenter.totalAmount,NumberCalculator.divideScaled(changeCoin, SubmitOrderPresenter.coinRatio, 2, null));
                    }
                    //金币抵扣
                    SubmitOrderPresenter.coinDiscount = NumberCalculator.multiplyScaled(SubmitOrderPresenter.totalAmount, SubmitOrderPresenter.coinRatio, 2, null);
                    // The adapter is redrawn before the labels are refreshed, and the freight and
                    // payable amounts are then recomputed from the adapter's currently selected
                    // items rather than from the original list.
                    goodsAdapter.notifyDataSetChanged();

                    submitOrderTvDiscount.setText("-¥"+d().calculateCoinDeduction());
                    submitOrderTvFreight.setText("¥"+d().calculateFreight(goodsAdapter.getSelectedItems()));
                    // Both total labels show the same value: payable plus freight, concatenated as
                    // a Java double. For example, 95.0 + 10.0 is shown as "¥105.0".
                    double amount_temp =  NumberCalculator.add(d().calculatePayable(goodsAdapter.getSelectedItems()),d().calculateFreight(goodsAdapter.getSelectedItems()));
                    submitOrderTvTotalRight.setText("¥"+amount_temp);
                    submitOrderTvTotalLeft.setText("¥"+amount_temp);
                }
            });
        }
        submitOrderRecyclerGoods.setAdapter(goodsAdapter);
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    /**
     * 展示商品列表、金额信息
     *
     * @param data
     */
    public void showOrderSummary(SubmitResultModel.RowsBean data) {
        List<SubmitResultModel.RowsBean.OrderinfosBean> goodsList = data.getOrderinfos();

        submitOrderTvAmount.setText("¥" + d().calculateGoodsTotal(goodsList));
        submitOrderTvFreight.setText("¥" + d().calculateFreight(goodsList));
        double amount_temp =  NumberCalculator.add(d().calculatePayable(goodsList),d().calculateFreight(goodsList));
        submitOrderTvTotalRight.setText("¥"+amount_temp);
        submitOrderTvTotalLeft.setText("¥"+amount_temp);

        goodsAdapter.a(goodsList);
    }

    /**
     * 默认地址加载异常
     *
     * @param throwable
     */
    public void showAddressError(d_2 throwable) {
        // Only a non-null error whose a() equals 3 switches to the no-address placeholder. Any
        // other error leaves the address area unchanged.
        if (throwable != null) {
            if(throwable.a() == 3){
                addressTvNoData.setVisibility(View.VISIBLE);
                addressLlData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示默认地址信息
     *
     * @param defaultAddress
     */
    public void showDefaultAddress(DefaultAddressResult.RowsBean defaultAddress) {
        addressTvNoData.setVisibility(View.GONE);
        addressLlData.setVisibility(View.VISIBLE);
        // Prefixing with "" turns any value type into text, so a null collect or mobile value is
        // shown as the text "null".
        submitOrderTvAddressee.setText("" + defaultAddress.getCollect());
        submitOrderTvAddressPhone.setText("" + defaultAddress.getMobile());
        submitOrderTvAddress.setText(defaultAddress.getAreaname() + defaultAddress.getAddress());
        // The address id is stored in remark, and the pay click refuses to continue while this is
        // empty.
        d().remark = defaultAddress.getId();
    }

    @Override
    public boolean e() {
        return true;
    }

    /**
     * The two extra keys set here are the same ones onResume reads back: the model to submit and
     * the data_from value copied into deliveryType.
     */
    public static void start(Activity activity, SubmitOrderModel model,String dataFrom) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity).a(SubmitOrderActivity.class).a("data_from",dataFrom).a("ORDER_SUBMIT_MODEL", model).a();
    }

    @OnClick({R.id.top_iv_icon_left, R.id.submit_order_ll_address, R.id.submit_order_ll_wechat_pay, R.id.submit_order_ll_alipay,R.id.submit_order_tv_pay})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.top_iv_icon_left:
                exitDialog.setLeftClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });
                exitDialog.show();
                break;
            case R.id.submit_order_ll_address:
                // Request code 4005 must match the check in onActivityResult, or the chosen
                // address is ignored.
                AddressManagerActivity.start(this, 4005);
                break;
            // Each row click checks its own box and unchecks the other, so at most one payment
            // option stays selected.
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
            case R.id.submit_order_tv_pay:
                // Pay needs both a stored address id and a checked payment box, and each missing
                // piece stops the click with its own toast.
                if(StringUtils.isEmpty(d().remark)){
                    ToastUtils.showShort("请选择收货地址");
                    return;
                }
                if(!submitOrderCbAlipay.isChecked() && !submitOrderCbWechatPay.isChecked()){
                    ToastUtils.showShort("请选择支付方式");
                    return;
                }

                // Only the adapter's selected items are paid for, and the result is reported later
                // through payHandler rather than returned here.
                d().payOrder(a, goodsAdapter.getSelectedItems(), payHandler);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Missing extras fall back to empty text, and a missing tag falls back to "0", which hides
        // the default-address badge. Only the tag "1" shows it.
        if (requestCode == 4005 && Activity.RESULT_OK == resultCode) {
            Bundle extras = data.getExtras();
            d().remark = extras.getString("address_id", "");
            String desc = extras.getString("address_desc", "");
            String phone_number = extras.getString("address_phone", "");
            String username = extras.getString("address_user_name", "");
            String tag = extras.getString("address_tag", "0");
            if ("1".equals(tag)) {
                submitOrderTvAddressDefault.setVisibility(View.VISIBLE);
            } else {
                submitOrderTvAddressDefault.setVisibility(View.GONE);
            }
            addressTvNoData.setVisibility(View.GONE);
            addressLlData.setVisibility(View.VISIBLE);

            submitOrderTvAddressee.setText(username);
            submitOrderTvAddressPhone.setText(phone_number);
            submitOrderTvAddress.setText(desc);
        }
    }

    /**
     * A non-null error whose a() equals 2 shows the re-login toast, any other non-null error shows
     * the order-number failure toast, and a null error does nothing.
     */
    public void showPayError(d_2 throwable) {
        if (throwable != null) {
            if(throwable.a() == 2){
                ToastUtils.showShort("登录异常,请重新登录");
            } else {
                ToastUtils.showShort("支付订单号获取失败");
            }
        }
    }

    /**
     * Static nested class holding only a weak reference, so a pending payment message does not
     * keep a finished activity in memory. Once the activity has been collected, messages go to the
     * base Handler and nothing else happens.
     */
    public static class PayHandler extends Handler {
        private final WeakReference<SubmitOrderActivity> activityRef;

        private PayHandler(SubmitOrderActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SubmitOrderActivity activity = activityRef.get();
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                case 1: {
                    // For what == 1 the obj is parsed as the payment result string. Whatever the
                    // status (9000, 8000 or anything else), the user is sent to OrderListActivity
                    // and this screen is closed, so only the toast differs.
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultStatus = payResult.resultStatus;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showLong("支付成功");
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showLong("支付结果确认中");
                        } else {
                            ToastUtils.showLong("支付失败");
                        }
                    }
                    OrderListActivity.start(activity);
                    activity.finish();
                    break;
                }
                case 2: {
                    // For what == 2 the obj is shown as it is, and the screen closes without
                    // opening the order list.
                    ToastUtils.showLong("检查结果为：" + msg.obj);
                    activity.finish();
                    break;
                }
                default:
                    break;
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void i() {
        // Listens for SelectableItem events on RxBus for as long as this activity is registered.
        // Any index other than 10008 or 10009 is ignored.
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<SelectableItem>() {

            @Override
            public void onEvent(SelectableItem selectedData) {
                handleEvent(selectedData);
            }

            public void handleEvent(SelectableItem selectedData) {
                if (10008 == selectedData.getIndex()) {
                    // Index 10008 only acts while PathConfig.defaultIndex is 1, and both branches
                    // behave the same whatever isSelected returns: close, open the order list, and
                    // set defaultIndex to -1 so a repeated event is not acted on again.
                    if (PathConfig.defaultIndex == 1) {
                        if(selectedData.isSelected()){
                            a.finish();
                            OrderListActivity.start(a);
                            PathConfig.defaultIndex = -1;
                        } else {
                            a.finish();
                            OrderListActivity.start(a);
                            PathConfig.defaultIndex = -1;
                        }
                    }
                } else if(10009 == selectedData.getIndex()){
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The dialog is shown only when it is not already visible, so repeated back presses do not
        // stack listeners or dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && !exitDialog.isShowing()) {
            exitDialog.setLeftClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
            exitDialog.show();
        }
        // 不交给系统处理，返回键只弹出确认框
        return false;
    }
}
