/*
 * Shows the after-sales progress for one order item and offers the actions its current status
 * allows. The order id and order item id come from the launch extras. The detail is requested on
 * every resume, and again whenever loadDetail is called. showDetail receives the result: it
 * records the service id, switches the revoke and confirm buttons by status, and puts the current
 * step at the front of the log list. The confirm button either opens logistics entry or confirms
 * receipt, chosen by the text it currently shows.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.AfterSellingAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.AfterSellingResult;
import com.zalredor.saidthetree.mvp.presenter.AfterSellingPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;

import java.util.List;

public class AfterSellingActivity extends XActivity {
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.after_selling_recycle)
    XRecyclerView afterSellingRecycle;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.after_selling_tv_confirm)
    TextView afterSellingTvConfirm;
    private AfterSellingAdapter adapter;
    /**
     * Starts as an empty string, so tapping revoke shows a toast until showDetail has stored a
     * service id.
     */
    private String serviceId = "";
    private String orderId;
    private String orderInfoId;


    public static void start(Activity context, String orderInfoId, String orderId) {
        // Note the argument order: the second parameter becomes order_info_id and the third
        // becomes order_id.
        a_2.a(context).a(AfterSellingActivity.class).a("order_id", orderId).a("order_info_id", orderInfoId).a();
    }

    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right, R.id.after_selling_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                // Revoke needs the service id from the last loaded detail.
                if (!StringUtils.isEmpty(serviceId)) {
                    ((AfterSellingPresenter) d()).revokeAfterSelling(a, serviceId);
                } else {
                    ToastUtils.showShort("无法撤回");
                }

                break;
            case R.id.after_selling_tv_confirm:
                // The action is chosen by comparing the button's visible text with two string
                // resources. That text is set in updateButtons. Text matching neither resource
                // does nothing.
                String content = afterSellingTvConfirm.getText().toString();
                if (!StringUtils.isEmpty(content)) {
                    String fillContent = AppUtils.getString2(R.string.fill_in_the_logistics_number);
                    String affirm = AppUtils.getString2(R.string.confirmation_of_receipt);
                    if (fillContent.equals(content)) {
                        InputLogisticsOrderActivity.start(a, serviceId);
                    } else if (affirm.equals(content)) {
                        ((AfterSellingPresenter) d()).confirmReceipt(a, serviceId);
                    }
                }
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("售后服务");
        topTvRight.setText("撤销");
        topTvRight.setVisibility(View.VISIBLE);
        setupRecycler();
        // Both ids are read here, before onResume, which skips loading when either id is missing
        // or empty.
        orderId = getIntent().getStringExtra("order_id");
        orderInfoId = getIntent().getStringExtra("order_info_id");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in InputLogisticsOrderActivity.
        if (!StringUtils.isEmpty(orderId) && !StringUtils.isEmpty(orderInfoId)) {
            ((AfterSellingPresenter) d()).getOrderData(a, orderId, orderInfoId);
        }
    }

    private void setupRecycler() {
        afterSellingRecycle.setNestedScrollingEnabled(false);
        afterSellingRecycle.a(a);
        if (adapter == null) {
            adapter = new AfterSellingAdapter(a);
        }
        afterSellingRecycle.setAdapter(adapter);
    }

    public void showDetail(AfterSellingResult.RowsBean data) {
        String currentstatus = data.getCurrentstatus();
        // The buttons are updated from the status before the null or empty check on the logs, so
        // they change even when the list does not.
        updateButtons(currentstatus);
        serviceId = data.getServiceId();
        List<AfterSellingResult.LogsBean> logs = data.getLogs();
        String currentcontent = data.getCurrentcontent();
        // The current step is wrapped in a LogsBean so it can share the adapter with past log
        // entries.
        AfterSellingResult.LogsBean logsBean = new AfterSellingResult.LogsBean();
        logsBean.setContent(currentcontent);
        // Null or empty logs leave the adapter untouched, and the current content is not shown in
        // that case.
        if (logs != null && logs.size() > 0) {
            // 除 -1、-2、9 外，把当前进度插到日志最前面
            if (!("-1".equals(currentstatus) || "-2".equals(currentstatus) || "9".equals(currentstatus))) {
                // Statuses "-1", "-2" and "9" show the logs as received. For example, status "5"
                // with 3 logs produces 4 rows with the current content first. The returned list
                // itself is modified.
                logs.add(0, logsBean);
            }
            adapter.a(logs);
        }
    }

    /**
     * Revoke is visible for statuses "0", "1", "2", "3" and "-2". The confirm button reads fill-in
     * for "2" and "3", receipt for "11" and "12", and is hidden otherwise. So status "2" shows
     * both revoke and the fill-in button, while "11" shows only confirm receipt.
     */
    private void updateButtons(String status) {
        // 这些状态下显示撤销按钮
        if ("0".equals(status) || "1".equals(status) || "2".equals(status) || "3".equals(status) || "-2".equals(status)) {
            topTvRight.setVisibility(View.VISIBLE);
        } else {
            topTvRight.setVisibility(View.GONE);
        }
        // 按状态显示填写物流单号或确认收货按钮
        if ("2".equals(status) || "3".equals(status)) {
            afterSellingTvConfirm.setVisibility(View.VISIBLE);
            afterSellingTvConfirm.setEnabled(true);
            afterSellingTvConfirm.setText("填写物流单号");
        } else if ("11".equals(status) || "12".equals(status)) {
            afterSellingTvConfirm.setVisibility(View.VISIBLE);
            afterSellingTvConfirm.setText("确认收货");
            afterSellingTvConfirm.setEnabled(true);
        } else {
            afterSellingTvConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same guard as onResume. It is public so the detail can be requested again from
     * outside this class.
     */
    public void loadDetail() {
        if (!StringUtils.isEmpty(orderId) && !StringUtils.isEmpty(orderInfoId)) {
            ((AfterSellingPresenter) d()).getOrderData(a, orderId, orderInfoId);
        }
    }


    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    @Override
    public int a() {
        return R.layout.activity_after_selling;
    }

    public AfterSellingPresenter newPresenter() {
        return new AfterSellingPresenter();
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public void i() {
        // A CountItem event with count 10009 finishes this screen. All other counts are ignored.
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem o) {

                handleEvent(o);
            }

            private void handleEvent(CountItem countItem) {
                // 收到 10009 事件时关闭页面
                if (countItem.getCount() == 10009) {
                    finish();
                }
            }
        });
    }

    @Override
    public Object b() {
        return newPresenter();
    }
}
