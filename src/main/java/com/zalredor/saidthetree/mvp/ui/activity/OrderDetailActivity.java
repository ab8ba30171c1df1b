/*
 * Shows one order's details and lets the user act on it. onResume reads the order_id extra and,
 * when it is non-empty, calls d().loadOrderDetail. showOrderDetail then fills the views, sets
 * orderNo and logoUrl, and calls applyStatus, which uses setActionButtons to choose the status
 * label and the button captions. onViewClicked picks an action by comparing a button's current
 * caption with those same caption strings, so the two places must stay in step. Alipay results
 * arrive through handler, and bus events arrive through the callback registered in i(); either
 * path can reload the order or open PayStyleActivity.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.DetailGoodsAdapter;
import com.zalredor.saidthetree.event.SelectableItem;
import com.zalredor.saidthetree.global.PathConfig;
import com.zalredor.saidthetree.mvp.presenter.OrderDetailPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.LogisticsModelForOrder;
import com.zalredor.saidthetree.mvp.model.resultmodel.OrderDetailResult;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.PayResult;
import com.zalredor.saidthetree.widget.PayStylePopWindow;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends XActivity<OrderDetailPresenter> {
    /**
     * Starts empty and is replaced only in showOrderDetail, when a usable goods or shop logo
     * exists. Both logistics entry points pass along whatever value is current at the time of the
     * click.
     */
    private String logoUrl = "";
    private DetailGoodsAdapter goodsAdapter;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.order_detail_tv_statue)
    TextView orderDetailTvStatue;
    @BindView(R.id.order_detail_tv_order_id)
    TextView orderDetailTvOrderId;
    @BindView(R.id.order_detail_tv_order_create_date)
    TextView orderDetailTvOrderCreateDate;
    @BindView(R.id.order_detail_tv_logistics_statue)
    TextView orderDetailTvLogisticsStatue;
    @BindView(R.id.order_detail_tv_logistics_date)
    TextView orderDetailTvLogisticsDate;
    @BindView(R.id.order_detail_rl_logistics)
    RelativeLayout orderDetailRlLogistics;
    @BindView(R.id.order_detail_tv_address_name)
    TextView orderDetailTvAddressName;
    @BindView(R.id.order_detail_tv_address_desc)
    TextView orderDetailTvAddressDesc;
    @BindView(R.id.order_detail_iv_shop_logo)
    ImageView orderDetailIvShopLogo;
    @BindView(R.id.order_detail_tv_shop_name)
    TextView orderDetailTvShopName;
    @BindView(R.id.order_detail_recycle_goods)
    XRecyclerView orderDetailRecycleGoods;
    @BindView(R.id.order_detail_tv_goods_money)
    TextView orderDetailTvGoodsMoney;
    @BindView(R.id.order_detail_tv_coin)
    TextView orderDetailTvCoin;
    @BindView(R.id.order_detail_tv_fright)
    TextView orderDetailTvFright;
    @BindView(R.id.order_detail_tv_money_count)
    TextView orderDetailTvMoneyCount;
    @BindView(R.id.order_shop_button_left_tv)
    TextView orderShopButtonLeftTv;
    @BindView(R.id.order_shop_button_right_tv)
    TextView orderShopButtonRightTv;
    /**
     * Re-read from the intent on every onResume. Every load, order action and payment call uses
     * it.
     */
    private String orderId;
    /**
     * Set only in showOrderDetail. Until the first load completes it is null, both for the copy
     * button and for ApplyAfterSaleActivity.
     */
    private String orderNo;

    @Override
    public int a() {
        return R.layout.activity_order_detail;
    }

    @Override
    public OrderDetailPresenter b() {
        return createPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("订单详情");
        // Turning off nested scrolling lets the goods list move with the page instead of scrolling
        // by itself, and the focus setting keeps the list from taking focus on touch.
        orderDetailRecycleGoods.setNestedScrollingEnabled(false);
        orderDetailRecycleGoods.setFocusableInTouchMode(false);
        setupGoodsList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload runs on each resume, not just once. Returning from the payment, after-sale or
        // comment screens therefore refreshes the status, buttons and goods.
        orderId = getIntent().getStringExtra("order_id");
        if (!StringUtils.isEmpty(orderId))
            d().loadOrderDetail(a, orderId);
    }

    /**
     * The item callback reads orderId and orderNo when it fires, not when it is registered, so it
     * always sees the values from the latest load. The three viewType codes come from the adapter.
     */
    private void setupGoodsList() {
        orderDetailRecycleGoods.a(a);
        // The null check keeps a single adapter and a single listener if this method runs again.
        if (goodsAdapter == null) {
            goodsAdapter = new DetailGoodsAdapter(a);
            goodsAdapter.a(new c_2<OrderDetailResult.RowsBean.GoodsBean, DetailGoodsAdapter.ViewHolder>() {
                @Override
                public void a(int position, OrderDetailResult.RowsBean.GoodsBean data, int viewType, DetailGoodsAdapter.ViewHolder holder) {
                    if (2011 == viewType) {// 申请售后
                        ApplyAfterSaleActivity.start(a, orderId, data.getOrderInfoId(),
                                data.getPricereal(), data.getGoodslogo(), data.getGoodsname(),
                                data.getNum(), orderNo);
                    } else if (2013 == viewType) {// 售后中
                        AfterSellingActivity.start(a, data.getOrderInfoId(), orderId);
                    } else if (2012 == viewType) { // 填写评论
                        GoodsCommentActivity.start(a, data.getGoodsId(), data.getGoodstype(),
                                data.getGoodslogo(), data.getGoodsname(), data.getPricereal(), data.getOrderInfoId());
                    }

                }
            });
        }
        // The adapter is attached while still empty. showOrderDetail fills it later through
        // goodsAdapter.a(goodsList).
        orderDetailRecycleGoods.setAdapter(goodsAdapter);
        orderDetailRecycleGoods.b(R.color.app_login_line_color, R.dimen.y1);
    }

    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    /**
     * The "order_id" key must match the one onResume reads, or the screen opens without loading
     * anything.
     */
    public static void start(Activity context, String orderId) {
        a_2.a(context)
                .a(OrderDetailActivity.class)
                .a("order_id", orderId)
                .a();
    }

    @OnClick({R.id.top_iv_icon_left, R.id.order_detail_tv_button_copy, R.id.order_shop_button_left_tv, R.id.order_shop_button_right_tv, R.id.order_detail_rl_logistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.order_detail_rl_logistics:// 物流
                LogisticsForLookActivity.start(a, orderId, logoUrl);
                break;
            case R.id.order_detail_tv_button_copy:// 拷贝
                ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies orderNo as it was set by the last showOrderDetail.
                cm.setText(orderNo);
                Toast.makeText(a, "订单号已复制！", Toast.LENGTH_LONG).show();
                break;
            case R.id.order_shop_button_left_tv:// 订单操作
                // The action is chosen from the caption that applyStatus last set. For example,
                // status "0" gives "取消订单", which calls cancelOrder. A caption with no match does
                // nothing.
                String tv = orderShopButtonLeftTv.getText().toString();
                if ("删除订单".equals(tv)) {
                    d().deleteOrder(a, orderId);
                } else if ("取消订单".equals(tv)) {
                    d().cancelOrder(a, orderId);
                } else if ("确认收货".equals(tv)) {
                    d().confirmReceipt(a, orderId);
                }
                break;
            case R.id.order_shop_button_right_tv:// 右侧按钮点击
                String tvRight = orderShopButtonRightTv.getText().toString();
                // applyStatus gives this caption only for status "0", so the payment popup is
                // reachable only for an unpaid order.
                if ("继续支付".equals(tvRight)) {
                    PayStylePopWindow payStylePopWindow = new PayStylePopWindow(a);
                    payStylePopWindow.setListener(new PayStylePopWindow.PayStyleListener() {
                        @Override
                        public void onSelected(String payStyle) {
                            // Any pay style other than the two constants is ignored.
                            if (payStyle.equals(d().PAY_TYPE_WECHAT)) {
                                d().payWithWeChat(a,orderId);
                            } else if (payStyle.equals(d().PAY_TYPE_ALIPAY)) {
                                // The handler is passed along here so that the Alipay outcome is
                                // processed in handleMessage below.
                                d().payWithAlipay(a, orderId, handler);
                            }
                        }
                    });
                    payStylePopWindow.show(orderShopButtonRightTv);
                } else if ("查看物流".equals(tvRight)) {
                    // Opens the same screen as tapping the logistics row.
                    LogisticsForLookActivity.start(a, orderId, logoUrl);
                }
                break;
        }
    }

    /**
     * 显示订单详情
     */
    public void showOrderDetail(OrderDetailResult.RowsBean bean) {
        // 订单状态
        String status = bean.getStatusX();
        // The same status string is later passed to the goods adapter, so the header and the list
        // items reflect one value.
        applyStatus(status);
        // 订单编号
        orderNo = bean.getOrderno();
        orderDetailTvOrderId.setText("订单号:  " + orderNo);
        // 下单时间
        String createdate = bean.getCreatedate();
        if (!StringUtils.isEmpty(createdate)) {
            // createdate must be a numeric string because Long.parseLong throws
            // NumberFormatException otherwise. The parsed number is formatted by the library
            // helper.
            String time = new cn.droidlover.xdroidmvp.e.a_2.a_3().a(Long.parseLong(createdate));
            orderDetailTvOrderCreateDate.setText("下单时间: " + time);
        }
        // 收货地址
        List<OrderDetailResult.RowsBean.AddressBean> addressList = bean.getAddress();
        // Only the first address is shown. If the list is null or empty, the address views keep
        // their earlier text.
        if (addressList != null && addressList.size() > 0) {
            OrderDetailResult.RowsBean.AddressBean addressBean = addressList.get(0);
            String addressBeanCollect = getResources().getString(R.string.order_address_collect);
            // The resource string is a format string that takes two arguments, the recipient and
            // the mobile number, in that order.
            String collect = String.format(addressBeanCollect, addressBean.getCollect(), addressBean.getMobile());
            orderDetailTvAddressName.setText(collect);
            // Area and street are joined with no separator, so "A" and "B" display as "AB".
            orderDetailTvAddressDesc.setText(addressBean.getArea() + addressBean.getAddress());
        }
        // 小店名
        orderDetailTvShopName.setText(bean.getShopname());
        // 商品总价
        orderDetailTvGoodsMoney.setText("¥" + bean.getPricetotal());
        // 优惠
        orderDetailTvCoin.setText("-¥" + bean.getDeductiblecoin());
        // 运费
        orderDetailTvFright.setText("¥" + bean.getFreight());
        // 实付
        orderDetailTvMoneyCount.setText("¥" + bean.getPricereal());
        // 商品列表
        List<OrderDetailResult.RowsBean.GoodsBean> goodsList = bean.getGoods();
        if (goodsList != null && goodsList.size() > 0) {
            // The first item's goods logo wins, and the shop logo is the fallback. The literal
            // "null" counts as missing. If neither logo is usable, logoUrl keeps its previous
            // value.
            String goodslogo = goodsList.get(0).getGoodslogo();
            if (!goodslogo.isEmpty() && !"null".equals(goodslogo)) {
                logoUrl = StringUtils.buildTreeTalkUrl(goodslogo);
            } else {
                String shoplogo = bean.getShoplogo();
                if (!shoplogo.isEmpty() && !"null".equals(shoplogo)) {
                    logoUrl = StringUtils.buildTreeTalkUrl(shoplogo);
                }
            }
            // The list is set before the status is passed in.
            goodsAdapter.a(goodsList);
            goodsAdapter.setOrderType(status);
        }
        // 物流信息
        String logisticsno = bean.getLogisticsno();
        // The logistics block runs only when a logistics number exists. Status and time each
        // overwrite their view only when non-empty, so blank values leave the earlier text in
        // place.
        if (!StringUtils.isEmpty(logisticsno)) {
            LogisticsModelForOrder logistics = bean.getLogistics();
            String status1 = logistics.getStatus();
            if (!StringUtils.isEmpty(status1)) {
                orderDetailTvLogisticsStatue.setText(status1);
            }
            LogisticsModelForOrder.MessageBean messageList = logistics.getMessages();
            if (messageList != null) {
                String time = messageList.getTime();
                if (!StringUtils.isEmpty(time)) {
                    orderDetailTvLogisticsDate.setText(time);
                }
            }
        }
    }

    /**
     * Unknown status values match no branch and leave the label, buttons and logistics row as they
     * were. Only "0" hides the logistics row. The pairs "1"/"2" and "5"/"6", and the group
     * "3"/"4"/"8", each produce identical output.
     */
    private void applyStatus(String status) {
        if ("-4".equals(status)) {
            setActionButtons("平台已退款", "删除订单", "");
            orderDetailRlLogistics.setVisibility(View.VISIBLE);
        } else if ("-3".equals(status)) {
            setActionButtons("退款完成", "删除订单", "");
            orderDetailRlLogistics.setVisibility(View.VISIBLE);
        } else if ("-2".equals(status)) {
            setActionButtons("库存不足", "删除订单", "");
            orderDetailRlLogistics.setVisibility(View.VISIBLE);
        } else if ("-1".equals(status)) {
            setActionButtons("交易关闭", "删除订单", "");
            orderDetailRlLogistics.setVisibility(View.VISIBLE);
        } else if ("0".equals(status)) {
            setActionButtons("待付款", "取消订单", "继续支付");
            orderDetailRlLogistics.setVisibility(View.GONE);
        } else if ("1".equals(status)) {
            setActionButtons("待收货", "确认收货", "查看物流");
            orderDetailRlLogistics.setVisibility(View.VISIBLE);
        } else if ("2".equals(status)) {
            setActionButtons("待收货", "确认收货", "查看物流");
            orderDetailRlLogistics.setVisibility(View.VISIBLE);
        } else if ("3".equals(status)) {
            setActionButtons("交易完成", "删除订单", "查看物流");
            orderDetailRlLogistics.setVisibility(View.VISIBLE);
        } else if ("4".equals(status)) {
            setActionButtons("交易完成", "删除订单", "查看物流");
            orderDetailRlLogistics.setVisibility(View.VISIBLE);
        } else if ("5".equals(status)) {
            setActionButtons("售后中", "删除订单", "");
            orderDetailRlLogistics.setVisibility(View.VISIBLE);
        } else if ("6".equals(status)) {
            setActionButtons("售后中", "删除订单", "");
            orderDetailRlLogistics.setVisibility(View.VISIBLE);
        } else if ("7".equals(status)) {
            setActionButtons("换货完成", "删除订单", "");
            orderDetailRlLogistics.setVisibility(View.VISIBLE);
        } else if ("8".equals(status)) {
            setActionButtons("交易完成", "删除订单", "查看物流");
            orderDetailRlLogistics.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置Button
     */
    private void setActionButtons(String status, String leftBtn, String rightBtn) {
        // The right button is hidden when its caption is empty and shown otherwise. The left
        // button's visibility is never changed here; it only gets new text.
        orderDetailTvStatue.setText(status);
        if (StringUtils.isEmpty(rightBtn)) {
            orderShopButtonRightTv.setVisibility(View.GONE);
        } else {
            orderShopButtonRightTv.setVisibility(View.VISIBLE);
        }
        orderShopButtonLeftTv.setText(leftBtn);
        orderShopButtonRightTv.setText(rightBtn);
    }

    /**
     * A null error produces no toast.
     */
    public void showError(d_2 error) {
        if (error != null) {
            ToastUtils.showShort("操作失败" + error.getMessage());
        }
    }

    /**
     * Reacts to messages whose what is ALI_PAY or ALI_CHECK; any other value falls to default and
     * is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY: {
                    // 获取支付结果
                    String result = (String) msg.obj;
                    // PayResult wraps the raw string held in msg.obj, and only its resultStatus is
                    // checked below.
                    PayResult payResult = new PayResult(result);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.resultStatus;
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultInfo, "9000")) {
                        ToastUtils.showLong("支付成功");
                        // Reloading after success refreshes the status and buttons from the
                        // server.
                        d().loadOrderDetail(a, orderId);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultInfo, "8000")) {
                            ToastUtils.showLong("支付结果确认中");
                        } else {
                            ToastUtils.showLong("支付失败");
                        }
                        // Every non-success outcome, including the pending one, goes on to
                        // PayStyleActivity with "1", but only if an order id is known.
                        if (orderId != null)
                            PayStyleActivity.start(a, orderId, "1");
                    }
                }
                break;
                case ALI_CHECK: {
                    // Shows the check result carried in msg.obj, then takes the same
                    // PayStyleActivity route as a failed payment.
                    ToastUtils.showLong("检查结果为：" + msg.obj);
                    if (orderId != null)
                        PayStyleActivity.start(a, orderId, "1");
                }
                break;

                default:
                    break;
            }
        }
    };
    /**
     * Message codes that handleMessage switches on.
     */
    private static final int ALI_CHECK = 2;
    private static final int ALI_PAY = 1;

    @Override
    public boolean e() {
        return true;//是否需要订阅事件
    }

    @Override
    @SuppressLint("CheckResult")
    public void i() {
        // Every event is cast to SelectableItem, so an event of any other type would throw
        // ClassCastException inside onEvent.
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<Object>() {
            @Override
            public void onEvent(Object o) {
                handleEvent((SelectableItem) o);
            }

            public void handleEvent(SelectableItem event) {
                if (10008 == event.getIndex()) {// 支付结果
                    // A 10008 event is handled only while PathConfig.defaultIndex is 2 and an
                    // order id is present. Resetting the index to -1 afterwards makes later 10008
                    // events do nothing until the index is set to 2 again.
                    if (PathConfig.defaultIndex == 2) {
                        if (!StringUtils.isEmpty(orderId)) {
                            // If isSelected is false, the flow goes back to choosing a payment
                            // style. If it is true, the order is reloaded.
                            if (!event.isSelected()) {
                                PayStyleActivity.start(a, orderId, "1");
                            } else { // 检查支付结果成功
                                d().loadOrderDetail(a, orderId);
                            }
                            PathConfig.defaultIndex = -1;
                        }
                    }
                } else if (10009 == event.getIndex()) { // 关闭页面
                    // A 10009 event closes this screen, whatever state it is in.
                    finish();
                }
            }
        });
    }
}
