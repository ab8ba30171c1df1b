/*
 * Shows the after-sales log for one order and lets the user revoke the request or reach customer
 * service. onResume stores the "order_id" extra in orderId and calls getOrderData on d()'s result.
 * bindAfterSelling then receives the row, stores serviceId, shows or hides the revoke button and
 * hands the log list to the adapter. Revoking needs a serviceId from an earlier bindAfterSelling,
 * otherwise it only shows a toast. The confirm button needs a logged-in user before it requests
 * the phone number that showCallDialog displays.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zalredor.saidthetree.mvp.presenter.CurriculumStatusPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.DeviceUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.ConfirmDialog;

import java.util.Collections;
import java.util.List;

/**
 * 退款状态界面
 */

public class CurriculumStatueActivity extends XActivity<CurriculumStatusPresenter> {
    /**
     * Created once in setupRecycler and reused; bindAfterSelling relies on it already existing.
     */
    private AfterSellingAdapter adapter;
    private String orderId;
    /**
     * Stays empty until bindAfterSelling sets it; while empty, the revoke button shows a toast
     * instead of sending a request.
     */
    private String serviceId = "";

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;

    @BindView(R.id.top_tv_right)
    TextView topTvRight;


    @BindView(R.id.after_selling_recycle)
    XRecyclerView afterSellingRecycle;



    @Override
    public CurriculumStatusPresenter b() {
        return new CurriculumStatusPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // 设置标题
        topTvTitleMiddle.setText("退款");
        // The revoke button starts visible, and bindAfterSelling hides it unless the status is "0"
        // or "1".
        topTvRight.setText("撤销");
        topTvRight.setVisibility(View.VISIBLE);


        setupRecycler();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Stored in a field so reloadData can repeat the same request later.
        orderId = getIntent().getStringExtra("order_id");
        if (!StringUtils.isEmpty((CharSequence) orderId)) {
            d().getOrderData(a, orderId);
        }
    }


    private void setupRecycler() {

        // Nested scrolling is turned off before the adapter is attached.
        afterSellingRecycle.setNestedScrollingEnabled(false);
        afterSellingRecycle.a(a);

        // With the null check, a repeated call keeps the existing adapter and the data it already
        // holds.
        if (adapter == null) {
            adapter = new AfterSellingAdapter(a);
        }
        afterSellingRecycle.setAdapter(adapter);
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents)
                .a();
    }


    public static void start(Activity activity, String orderId) {
        a_2.a(activity)
                .a("order_id", orderId)
                .a(CurriculumStatueActivity.class)
                .a();
    }


    @OnClick({R.id.top_tv_right, R.id.top_iv_icon_left, R.id.after_selling_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.after_selling_tv_confirm:
                // An empty user id from UserPreferences counts as logged out: a toast is shown and
                // the login screen opens instead of the phone request.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.showShort(R.string.no_login_message);
                    LoginActivity.startActivity(a);
                } else {
                    d().getCustomerServicePhone(a, "3");
                }
                break;

            case R.id.top_tv_right:
                // 撤销退款申请
                if (!StringUtils.isEmpty((CharSequence) serviceId)) {
                    d().revokeAfterSelling(a, serviceId);
                } else {
                    ToastUtils.showShort("无法撤回");
                }
                break;
        }
    }

    /**
     * Builds a ConfirmDialog from the phone number; only the confirm action passes the number on
     * to DeviceUtils.openPage, and cancel just closes the dialog.
     */
    public void showCallDialog(String phoneNumber) {
        ConfirmDialog dialog = new ConfirmDialog(a, phoneNumber, "");
        dialog.setConfirmText("呼叫");
        dialog.setConfirmTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        dialog.setCancelTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        dialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeviceUtils.openPage(phoneNumber);

            }
        });
        dialog.show();
    }

    /**
     * The log list taken from orderData is changed in place: an entry may be inserted, then the
     * whole list is reversed.
     */
    public void bindAfterSelling(AfterSellingResult.RowsBean orderData) {
        // 更新撤销按钮
        String status = orderData.getCurrentstatus();
        updateCancelButton(status);

        // The getter name getSericeId is used as it stands on the result type.
        serviceId = orderData.getSericeId();
        List<AfterSellingResult.LogsBean> logList = orderData.getLogs();

        // 状态为 -1 时补一条当前状态的记录
        AfterSellingResult.LogsBean init = new AfterSellingResult.LogsBean();
        // Example: with status "-1" and logs [A, B], inserting gives [init, A, B] and reversing
        // gives [B, A, init], so the added entry is shown last. For any other status, [A, B]
        // simply becomes [B, A].
        if ("-1".equals(status)) {
            init.setStatus(status);
            logList.add(0, init);
        }

        Collections.reverse(logList);
        adapter.a(logList);
    }

    private void updateCancelButton(String status) {
        // Only statuses "0" and "1" allow revoking; a null or any other status hides the button.
        if ("0".equals(status) || "1".equals(status)) {
            topTvRight.setVisibility(View.VISIBLE);
        } else {
            topTvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when orderId is still empty, for example before onResume has stored it.
     */
    public void reloadData() {
        if (!StringUtils.isEmpty((CharSequence) orderId)) {
            d().getOrderData(a, orderId);
        }
    }


    @Override
    public int a() {
        return R.layout.activity_curriculum_statue;
    }


    @Override
    public boolean e() {
        return true;
    }

    /**
     * Event counts other than 10009 leave the screen open.
     */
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
