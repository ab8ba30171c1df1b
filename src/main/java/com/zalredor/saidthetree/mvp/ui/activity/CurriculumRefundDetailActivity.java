/*
 * Shows the detail of one course refund. onResume reads the "order_id" extra and, when it is
 * non-empty, calls getOrderData on the object returned by d(). bindRefundDetail then fills the
 * text and image views from the returned row. Views reach the @BindView fields through the
 * matching binding class, and the back icon finishes the screen via onViewClicked. i() passes an
 * RxBus callback to cn.droidlover.xdroidmvp.c.a_2 that ends the screen on one event count. start
 * launches the screen with the order id under the same "order_id" key that onResume reads.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.RefundDetailResult;
import com.zalredor.saidthetree.mvp.presenter.CurriculumRefundDetailPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;

/**
 * 退款详情界面
 */

public class CurriculumRefundDetailActivity extends XActivity<CurriculumRefundDetailPresenter> {

    /**
     * Course type code that bindRefundDetail treats as a normal course; any other coursetype
     * value, including an empty one, gets the trial-course label.
     */
    private String normalCourseType = "1";

    /**
     * Bound but never written in this class, so it keeps whatever text the layout gives it.
     */
    @BindView(R.id.refund_detail_tv_statue)
    TextView refundDetailTvStatue;

    // 申请时间
    @BindView(R.id.refund_detail_tv_order_create_date)
    TextView refundDetailTvOrderCreateDate;

    // 退款叟树币个数
    @BindView(R.id.refund_detail_tv_coin)
    TextView refundDetailTvCoin;

    @BindView(R.id.refund_detail_goods_logo)
    ImageView refundDetailGoodsLogo;

    @BindView(R.id.refund_detail_good_name)
    TextView refundDetailGoodName;

    @BindView(R.id.refund_detail_good_price)
    TextView refundDetailGoodPrice;

    @BindView(R.id.refund_detail_good_space)
    TextView refundDetailGoodSpace;

    @BindView(R.id.refund_detail_good_num)
    TextView refundDetailGoodNum;

    @BindView(R.id.refund_detail_tv_reason)
    TextView refundDetailTvReason;

    @BindView(R.id.refund_detail_tv_refund_coin)
    TextView refundDetailTvRefundCoin;

    @BindView(R.id.refund_detail_tv_refund_date)
    TextView refundDetailTvRefundDate;

    @BindView(R.id.refund_detail_refund_number)
    TextView refundDetailRefundNumber;


    // title
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;

    /**
     * Returns a new presenter on every call; nothing is cached here.
     */
    @Override
    public CurriculumRefundDetailPresenter b() {
        return new CurriculumRefundDetailPresenter();
    }


    /**
     * Only sets the title; the data request is left to onResume.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("退款详情");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, the order is fetched again every time the screen comes
        // back to the foreground. A missing or empty extra skips the request, and the views keep
        // their layout defaults.
        String orderId = getIntent().getStringExtra("order_id");
        if (!StringUtils.isEmpty((CharSequence) orderId)) {
            d().getOrderData(a, orderId);
        }
    }

    /**
     * The key "order_id" must match the one onResume reads, or the screen never loads data.
     */
    public static void start(Activity activity, String orderId) {
        a_2.a(activity)
                .a("order_id", orderId)
                .a(CurriculumRefundDetailActivity.class)
                .a();
    }


    @OnClick({R.id.top_iv_icon_left})
    public void onViewClicked() {
        this.finish();
    }


    /***********************************************************************************
     *     更新页面数据
     ***********************************************************************************/
    public void bindRefundDetail(RefundDetailResult.RowsBean data) {
        // The row's refund date is passed through the b method of a new a_2.a_3 and blank results
        // become empty text. The same string is reused below as the application date.
        String orderCreateDate = AppUtils.emptyIfBlank(new cn.droidlover.xdroidmvp.e.a_2.a_3().b(data.getRefunddate()));
        refundDetailTvOrderCreateDate.setText(orderCreateDate);
        String coin = AppUtils.emptyIfBlank(data.getRefundcoin());
        // The unit "个" is always appended, so an empty coin value shows just the unit.
        refundDetailTvCoin.setText(coin + "个");

        // 申请原因
        String refundReason = AppUtils.emptyIfBlank(data.getReason());
        // 申请叟树币个数
        String refundCoin = coin;
        // 申请日期
        String refundDate = orderCreateDate;
        // 退款编号
        String refundNumber = AppUtils.emptyIfBlank(data.getRefundno());

        // Each resource string is used as a format pattern with a single String argument, so every
        // template must take exactly one value.
        String reason = AppUtils.getString2(R.string.refund_reason);
        String refundReasonStr = String.format(reason, refundReason);
        String refundCoinStr = String.format(AppUtils.getString2(R.string.refund_coin), refundCoin);
        String refundDateStr = String.format(AppUtils.getString2(R.string.refund_apply_date), refundDate);
        String refundNumberStr = String.format(AppUtils.getString2(R.string.refund_no), refundNumber);
        refundDetailTvReason.setText(refundReasonStr);
        refundDetailTvRefundCoin.setText(refundCoinStr);
        refundDetailTvRefundDate.setText(refundDateStr);
        refundDetailRefundNumber.setText(refundNumberStr);


        // The order info is dereferenced directly, so the row must carry it for the course fields
        // to be filled.
        RefundDetailResult.RowsBean.OrderinfoBean orderinfoBean = data.getOrderinfo();
        String courseName = AppUtils.emptyIfBlank(orderinfoBean.getCoursename());
        String courseImage = AppUtils.emptyIfBlank(orderinfoBean.getCourseimage());
        String coursePrice = AppUtils.emptyIfBlank(orderinfoBean.getRealprice());
        String courseSpace = AppUtils.emptyIfBlank(orderinfoBean.getCoursetype());
        String goodNum = AppUtils.emptyIfBlank(orderinfoBean.getSurplusnum());

        // The stored image path is turned into a full address by StringUtils.buildTreeTalkUrl,
        // then passed with the image view to cn.droidlover.xdroidmvp.d.d_2.
        String advertUrl = StringUtils.buildTreeTalkUrl(courseImage);
        cn.droidlover.xdroidmvp.d.d_2.a().a(refundDetailGoodsLogo, advertUrl, null);
        refundDetailGoodName.setText(courseName);
        refundDetailGoodPrice.setText(coursePrice);
        // Quantity is prefixed with "*", for example surplusnum "3" shows "*3".
        refundDetailGoodNum.setText("*"+goodNum);

        // This is a string comparison: "1" shows 普通课, while "2" or "" both show 体验课.
        if (normalCourseType.equals(courseSpace)) {
            refundDetailGoodSpace.setText("普通课");
        } else {
            refundDetailGoodSpace.setText("体验课");
        }

    }


    @Override
    public int a() {
        return R.layout.activity_curriculum_refund_detail;
    }

    /**
     * Runs the superclass version first, then the b chain on the top_ll_parents id.
     */
    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents)
                .a();
    }


    @Override
    public boolean e() {
        return true;
    }

    /**
     * Event counts other than 10009 are ignored.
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
