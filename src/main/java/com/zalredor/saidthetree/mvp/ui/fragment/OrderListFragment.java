/*
 * Shows the orders of one order type in a paged, pull-to-refresh list and sends each row's button
 * clicks to OrderDetailActivity, a delete confirmation, cancelOrder, confirmReceipt, a pay-style
 * popup or LogisticsForLookActivity. The order type comes from the "order_type" argument set by
 * newInstance. It is passed with a page number to loadOrderList on refresh, on load-more, in g()
 * and when the fragment becomes visible, and results come back through showOrderList or showError.
 * selectedOrderId is shared state: every row click overwrites it, and both payHandler and the
 * RxBus callback registered in j() read it to reopen PayStyleActivity for that order.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.c.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.g;
import cn.droidlover.xrecyclerview.c_2;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.OrderListAdapter;
import com.zalredor.saidthetree.event.SelectableItem;
import com.zalredor.saidthetree.global.PathConfig;
import com.zalredor.saidthetree.mvp.model.resultmodel.OrderListResult;
import com.zalredor.saidthetree.mvp.presenter.OrderListPresenter;
import com.zalredor.saidthetree.mvp.ui.activity.LogisticsForLookActivity;
import com.zalredor.saidthetree.mvp.ui.activity.OrderDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.PayStyleActivity;
import com.zalredor.saidthetree.utils.PayResult;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.widget.ConfirmDialog;
import com.zalredor.saidthetree.widget.PayStylePopWindow;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

/**
 * description: 订单列表
 */
public class OrderListFragment extends g<OrderListPresenter> {


    /**
     * Assigned by OrderListFragment_ViewBinding and null until binding runs, which is why g() and
     * setUserVisibleHint check it before use.
     */
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;
    private OrderListAdapter adapter;
    private StateView stateView;
    /**
     * Set from the "order_type" argument in a(Bundle); the listeners read this field when they
     * run, so they see the value even though they are created before it is assigned.
     */
    private String orderType;
    /**
     * Id of the order whose row was clicked last; overwritten on every row click and cleared only
     * after a payment result with status "9000".
     */
    private String selectedOrderId;
    @Override
    public OrderListPresenter b() {
        return  this.createPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {

        initRecyclerView();
        // Expects the arguments Bundle from newInstance; without it, getArguments() returns null
        // and this line throws.
        orderType = getArguments().getString("order_type");
    }

    private void initRecyclerView() {

        layoutAppXRecyclerContent.getRecyclerView().a(b);
        if (adapter == null) {
            adapter = new OrderListAdapter(b);
            adapter.a(new c_2<OrderListResult.RowsBean, OrderListAdapter.ViewHolder>(){
                @Override
                public void a(int position, OrderListResult.RowsBean data, int childViewId, OrderListAdapter.ViewHolder holder) {

                    final String orderId = data.getOrderId();
                    // Saved before branching so that payHandler and the RxBus callback can later
                    // reopen PayStyleActivity for this same order.
                    selectedOrderId = orderId;
                    if (2001 == childViewId){
                        OrderDetailActivity.start(b, orderId);
                    } else if (2002 == childViewId){
                        ConfirmDialog confirmDialog = new ConfirmDialog(b, "删除订单", "是否删除订单?");
                        confirmDialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                l().deleteOrder(b,orderId);
                                // Runs only after the user confirms; the position is the one
                                // captured when the row was clicked.
                                adapter.a(position);
                            }
                        });
                        confirmDialog.show();
                    } else if (2007 == childViewId){
                        l().cancelOrder(b,orderId);
                    } else if (2008 == childViewId){
                        l().confirmReceipt(b,orderId);
                    }else if (2009 == childViewId){
                        PayStylePopWindow payStyleWindow = new PayStylePopWindow(b);
                        payStyleWindow.setListener(new PayStylePopWindow.PayStyleListener() {
                            @Override
                            public void onSelected(String payStyle) {
                                // payStyle is compared with the two type strings read from l();
                                // any other value does nothing, and a null payStyle would throw
                                // here.
                                if (payStyle.equals(l().wechatPayType)) {
                                    l().payWithWeChat(b,orderId);
                                }else if (payStyle.equals(l().alipayPayType)){
                                    // Only the Alipay path takes payHandler, so that result comes
                                    // back as a Message to handleMessage below.
                                    l().payWithAlipay(b,orderId,payHandler);
                                }

                            }
                        });
                        payStyleWindow.show(layoutAppXRecyclerContent);

                    }else if (2010 == childViewId){
                         // Image url for the logistics screen: the first goods item's logo, else
                         // the shop logo, else empty, with the literal text "null" counted as
                         // missing. For example, goodslogo "null" and shoplogo "s.png" build the
                         // url from "s.png". getGoods() must hold at least one item.
                         String url = "";
                            String logo = data.getGoods().get(0).getGoodslogo();
                            if(!logo.isEmpty() && !"null".equals(logo)){
                                url = StringUtils.buildTreeTalkUrl(logo);
                            }else{
                                String shoplogo = data.getShoplogo();
                                if(!shoplogo.isEmpty() && !"null".equals(shoplogo)){
                                    url = StringUtils.buildTreeTalkUrl(shoplogo);
                                }
                            }
                        LogisticsForLookActivity.start(b, orderId,url);
                    }
                }
            });



        }

        layoutAppXRecyclerContent.getRecyclerView().setAdapter(adapter);
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                l().loadOrderList(1,orderType);
            }

            @Override
            public void a(int i) {
                l().loadOrderList(i,orderType);
            }
        });

        // Reused if it already exists, so running initRecyclerView again keeps one StateView; the
        // adapter is guarded the same way.
        if (stateView == null) {
            stateView = new StateView(b);
        }
        layoutAppXRecyclerContent.b(stateView);
        layoutAppXRecyclerContent.a(View.inflate(b, R.layout.view_loading, null));
        layoutAppXRecyclerContent.c();
        RecycleLoadMoreFooter footer = new RecycleLoadMoreFooter(b);
        layoutAppXRecyclerContent.getRecyclerView().d(footer);
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);
    }

    public OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    /**
     * Stores orderType under "order_type", the key read back in a(Bundle) and setUserVisibleHint.
     */
    public static OrderListFragment newInstance(String orderType) {

        Bundle args = new Bundle();
        args.putString("order_type",orderType);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void g() {
        super.g();

        if (layoutAppXRecyclerContent != null){
            layoutAppXRecyclerContent.c();
        }
        l().loadOrderList(1,orderType);


    }
    /**
     * @param error 错误信息
     */
    public void showError(d_2 error) {
        // A null error is ignored and leaves the list as it is. Code 3 shows the fixed "no order
        // data" text; any other code shows the error message, where + "" turns a null message into
        // the text "null".
        if (null != error) {
            if (error.a() != 3) {
                // 其他异常
                stateView.setMsg(error.getMessage() + "");
                layoutAppXRecyclerContent.b();
            } else {
                stateView.setMsg("暂无订单数据");
                layoutAppXRecyclerContent.b();
            }
        }
    }

    public void showOrderList(int current, int total, List<OrderListResult.RowsBean> rows) {



        // The page info goes to the recycler first. current is treated as 1-based: page 1 goes
        // through adapter.a(rows) and any higher page through adapter.b(rows).
        layoutAppXRecyclerContent.getRecyclerView().a(current,total);
        layoutAppXRecyclerContent.f();
        if (current > 1){
            adapter.b(rows);
        } else {
            adapter.a(rows);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the view is bound, hence the null check. It reads the argument
        // directly, so it does not depend on a(Bundle) having set orderType.
        if (getUserVisibleHint()){
            if (layoutAppXRecyclerContent != null){
                layoutAppXRecyclerContent.c();
            }
            l().loadOrderList(1,getArguments().getString("order_type"));
        }
    }

    @Override
    public int a() {
        return R.layout.layout_xrecyclercontent_content;
    }

    public void refreshOrders() {
        l().loadOrderList(1,orderType);
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.resultStatus;
                    // Status "9000" shows a success toast and clears selectedOrderId, which skips
                    // the reopen below. "8000" and every other status keep the id, so
                    // PayStyleActivity opens again for the same order.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showLong("支付成功");
                        selectedOrderId = null;
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showLong("支付结果确认中");
                    } else {
                        ToastUtils.showLong("支付失败");
                    }
                    if (selectedOrderId != null){
                        PayStyleActivity.start(b,selectedOrderId,"1");
                    }
                    break;
                case 2:
                    ToastUtils.showLong("检查结果为：" + msg.obj);
                    if (selectedOrderId != null){
                        PayStyleActivity.start(b,selectedOrderId,"1");
                    }
                    break;
            }
        }
    };

    @SuppressLint("CheckResult")
    @Override
    public void j() {


        //通过RxBus方式进行请求结果传递
        a_2.a().a(this, new RxBus.Callback<SelectableItem>() {
            @Override
            public void onEvent(SelectableItem selectedItem) {
                handleSelection(selectedItem);
            }

            private void handleSelection(SelectableItem selectedItem) {

                // Acts only on index 10008 while PathConfig.defaultIndex is 3: an unselected item
                // reopens PayStyleActivity for selectedOrderId, and a selected one reloads page 1.
                // Resetting defaultIndex to -1 turns later events into no-ops until other code
                // sets it to 3 again.
                if(10008 == selectedItem.getIndex()
                 && PathConfig.defaultIndex == 3){
                    if(!selectedItem.isSelected()){
                        PayStyleActivity.start(b,selectedOrderId,"1");
                    }else {
                        refreshOrders();
                    }
                    PathConfig.defaultIndex = -1;
                }
            }
        });
    }

    @Override
    public boolean n() {
        return true;
    }

}
