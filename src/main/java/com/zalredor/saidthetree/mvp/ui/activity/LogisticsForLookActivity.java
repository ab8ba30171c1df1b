/*
 * Shows the shipping details of one order. start opens the screen with an order id and a goods
 * logo address in the intent, and onResume reads both back to ask LogisticsForLookPresenter for
 * the tracking data and to load the logo into the image view. showLogistics and showError are the
 * public entry points that render a result: company, tracking number, status and a message list,
 * or a message in the shared StateView when there is nothing to list. An RxBus subscription
 * registered in i can finish the page.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.LogisticsDescAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.presenter.LogisticsForLookPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.LogisticsModel;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

public class LogisticsForLookActivity extends XActivity {
    /**
     * These fields are package-private so the generated LogisticsForLookActivity_ViewBinding can
     * assign them. They are null again after its unbind.
     */
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.logistics_tv_statue)
    TextView logisticsTvStatue;
    @BindView(R.id.logistics_tv_company_id)
    TextView logisticsTvCompanyId;
    @BindView(R.id.logistics_recycle_desc)
    XRecyclerContentLayout logisticsRecycleDesc;
    @BindView(R.id.logistics_iv_goods_logo)
    ImageView logisticsIvGoodsLogo;

    /**
     * showLogistics and showError dereference these without null checks, so they rely on
     * initRecycler having run first.
     */
    private LogisticsDescAdapter adapter;
    private StateView         stateView;

    @Override
    public int a() {
        return R.layout.activity_logistics;
    }

    @Override
    public boolean e() {
        return true;
    }
    @Override
    public Object b() {
        return createPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("物流详情");
        initRecycler();
    }

    private void initRecycler() {
        logisticsRecycleDesc.getRecyclerView().a(a);
        // The null checks keep the existing adapter and StateView if initRecycler runs again, so
        // data already handed to the adapter is not replaced by a fresh empty adapter.
        if (adapter == null) {
            adapter = new LogisticsDescAdapter(a);
        }
        logisticsRecycleDesc.getRecyclerView().setAdapter(adapter);
        if (stateView == null) {
            stateView = new StateView(a);
        }
        logisticsRecycleDesc.b(stateView);
        logisticsRecycleDesc.a(View.inflate(a, R.layout.view_loading, null));
        logisticsRecycleDesc.c();

        // Pull-to-refresh is turned off, so the data is reloaded only through onResume.
        logisticsRecycleDesc.getRecyclerView().setRefreshEnabled(false);
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    public LogisticsForLookPresenter createPresenter() {
        return new LogisticsForLookPresenter();
    }

    /**
     * The extra keys order_id and goods_logo must match the ones onResume reads. A null or empty
     * value there just skips that load.
     */
    public static void start(Activity from, String orderId, String goodLogo) {
        a_2.a(from).a(LogisticsForLookActivity.class)
                .a("order_id", orderId)
                .a("goods_logo", goodLogo)
                .a();
    }

    @OnClick({R.id.top_iv_icon_left})
    public void onViewClicked() {
        finish();
    }

    public void showLogistics(LogisticsModel model) {
        // The company and tracking number are joined with two spaces, so company X and number 123
        // display as "X  123".
        logisticsTvCompanyId.setText(model.getCompany() + "  " + model.getLogisticsno());
        logisticsTvStatue.setText(model.getStatus());
        List<LogisticsModel.MessageBean> messages = model.getMessages();
        // A null or empty message list counts as no data: the StateView gets the no-information
        // text and the adapter receives nothing.
        if (messages != null && messages.size() > 0) {
            logisticsRecycleDesc.f();
            adapter.a(messages);
        } else {
            stateView.setMsg("暂无物流信息");
            logisticsRecycleDesc.b();
        }
    }

    public void showError(d_2 error) {
        // A null error is ignored and leaves the screen as it was. Codes 1 and 3 use fixed texts
        // (network problem, no logistics data), while code 2 and any other code show the error's
        // own message. Every branch then calls b on the list layout.
        if (error != null) {
            switch (error.a()) {
                case 1:
                    stateView.setMsg("网络异常,稍后重试");
                    logisticsRecycleDesc.b();
                    break;
                case 2:
                    stateView.setMsg(error.getMessage());
                    logisticsRecycleDesc.b();
                    break;
                case 3:
                    stateView.setMsg("暂无物流信息");
                    logisticsRecycleDesc.b();
                    break;
                default:
                    stateView.setMsg(error.getMessage());
                    logisticsRecycleDesc.b();
                    break;
            }
        }
    }

    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {

            @Override
            public void onEvent(CountItem o) {
                handleCloseEvent(o);
            }

            // Event 10009 closes this page
            public void handleCloseEvent(CountItem item) {
                // A CountItem with any other count is ignored.
                if (10009 == item.getCount()) {
                    LogisticsForLookActivity.this.finish();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extras are read on every resume, so the tracking data and logo are fetched again
        // each time the page returns to the foreground, not only when it first opens.
        String orderId = getIntent().getStringExtra("order_id");
        String goodsLogo = getIntent().getStringExtra("goods_logo");
        // An empty or missing order id skips the request and leaves the list as initRecycler set
        // it up.
        if (!StringUtils.isEmpty((CharSequence) orderId)) {
            ((LogisticsForLookPresenter) d()).loadLogistics(a, orderId);
        }
        if (!StringUtils.isEmpty((CharSequence) goodsLogo)) {
            // R.mipmap.logo is passed for both image options given to the loader.
            cn.droidlover.xdroidmvp.d.d_2.a().a(logisticsIvGoodsLogo, goodsLogo,
                    new e.a_2(R.mipmap.logo, R.mipmap.logo));
        }

    }
}
