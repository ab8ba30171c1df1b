/*
 * Shows one course order and fills its views from a detail result. The order status becomes a
 * status label plus up to two action buttons, and their clicks lead to the refund, refund-detail,
 * status or comment pages. Each time the screen resumes it reads the order id from the launching
 * intent and, if the id is non-empty, asks d() to load the detail, so the view is fetched again
 * whenever the user returns from a page it opened. showOrderDetail stores the order number, course
 * id, image, name and price in fields that the copy and comment clicks later forward; until it
 * runs, those fields are null. The left button's action is chosen from the text updateStatus last
 * wrote on it, so the two methods must agree on labels.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.CurriculumDetailResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CurriculumRefundResult;
import com.zalredor.saidthetree.mvp.presenter.CurriculumDetailPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.widget.ConfirmDialog;

/**
 * 课程详情
 */

public class CurriculumDetailActivity extends XActivity<CurriculumDetailPresenter> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.order_detail_tv_statue)
    TextView orderDetailTvStatue;
    @BindView(R.id.order_detail_tv_order_id)
    TextView orderDetailTvOrderId;
    @BindView(R.id.order_detail_tv_order_create_date)
    TextView orderDetailTvOrderCreateDate;
    @BindView(R.id.order_detail_iv_shop_logo)
    ImageView orderDetailIvShopLogo;
    @BindView(R.id.order_detail_tv_shop_name)
    TextView orderDetailTvShopName;
    @BindView(R.id.item_order_goods_logo_iv)
    ImageView itemOrderGoodsLogoIv;
    @BindView(R.id.item_order_goods_name_tv)
    TextView itemOrderGoodsNameTv;
    @BindView(R.id.item_order_goods_desc_tv)
    TextView itemOrderGoodsDescTv;
    @BindView(R.id.item_order_goods_price_tv)
    TextView itemOrderGoodsPriceTv;
    @BindView(R.id.item_order_goods_discount_price_tv)
    TextView itemOrderGoodsDiscountPriceTv;
    @BindView(R.id.item_order_goods_num_tv)
    TextView itemOrderGoodsNumTv;
    @BindView(R.id.item_order_goods_statue_tv)
    TextView itemOrderGoodsStatueTv;
    @BindView(R.id.order_shop_button_left_tv)
    TextView orderShopButtonLeftTv;
    @BindView(R.id.order_shop_button_right_tv)
    TextView orderShopButtonRightTv;
    @BindView(R.id.order_detail_tv_name)
    TextView orderDetailTvName;
    @BindView(R.id.order_detail_tv_phone)
    TextView orderDetailTvPhone;
    @BindView(R.id.order_detail_tv_end)
    TextView orderDetailTvEnd;
    /**
     * Set by showOrderDetail; the copy button puts exactly this value on the clipboard, without
     * the label prefix shown on screen.
     */
    private String orderNo;//订单号
    /**
     * Re-read from the "order_id" extra on every onResume, and used for loading, refunding and
     * every page opened from this screen.
     */
    private String orderId;
    /**
     * These course fields are filled by showOrderDetail and passed unchanged to the comment page;
     * price already carries the ¥ prefix.
     */
    private String courseId;
    private String courseImage;
    private String courseName;
    private String price;
    /**
     * Compared with the result's course type; null and any value other than "1" are shown as a
     * trial course.
     */
    private String normalCourseType = "1";

    /**
     * Holds the most recent refund dialog; each showRefundDialog call builds a new one and
     * replaces this reference.
     */
    private ConfirmDialog dialog;

    /**
     * Builds a new presenter through createPresenter on each call.
     */
    @Override
    public Object b() {
        return createPresenter();
    }

    @Override
    public int a() {
        return R.layout.activity_curriculum_detail;
    }

    /**
     * Only the title is set here; loading is left to onResume so that it repeats every time the
     * screen comes back into view.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("订单详情");
    }

    /**
     * Fetching here rather than at creation means the order is reloaded after a refund or comment
     * page closes. If the id comes back empty, no request is made and the views keep their layout
     * defaults.
     */
    @Override
    protected void onResume() {
        super.onResume();
        orderId = AppUtils.emptyIfBlank(getIntent().getStringExtra("order_id"));//当前订单id
        if (!StringUtils.isEmpty(orderId)) {
            d().loadDetail(a, orderId);
        }
    }

    public CurriculumDetailPresenter createPresenter() {
        return new CurriculumDetailPresenter();
    }

    @Override
    public boolean e() {
        return true;
    }

    /**
     * Passes orderId under the "order_id" key that onResume reads back.
     */
    public static void start(Activity ac, String orderId) {
        a_2.a(ac)
                .a("order_id", orderId)
                .a(CurriculumDetailActivity.class).a();
    }

    @Override
    protected void k() {
        super.k();
        b
                .a(R.id.top_ll_parents)
                .a();
    }

    /**
     * The copy and comment branches forward fields set by showOrderDetail, so before the detail
     * arrives they pass null values.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.order_detail_tv_button_copy, R.id.order_shop_button_left_tv, R.id.order_shop_button_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.order_detail_tv_button_copy:
                ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(orderNo);
                Toast.makeText(a, "订单号已复制！", Toast.LENGTH_LONG).show();
                break;
            case R.id.order_shop_button_right_tv:
                CurriculumCommentActivity.start(a, orderId, courseId, courseImage, courseName, price);//跳转到评论页
                break;

            case R.id.order_shop_button_left_tv:
                // The left button has no fixed action. Its current text, as written by
                // updateStatus, is compared with the refund and refund_success string resources. A
                // match on refund asks d() to start the refund request, a match on refund_success
                // opens the refund detail, and any other label opens the status page.
                String leftTxt = orderShopButtonLeftTv.getText().toString().trim();
                String refund = AppUtils.getString2(R.string.refund);
                String refundSuccess = AppUtils.getString2(R.string.refund_success);
                if (refund.equals(leftTxt)) {//跳转到申请退款
                    d().refundCourse(a, orderId);
                } else if (refundSuccess.equals(leftTxt)) {
                    CurriculumRefundDetailActivity.start(a, orderId);
                } else {
                    CurriculumStatueActivity.start(a, orderId);
                }
                break;
        }
    }

    public void showError(cn.droidlover.xdroidmvp.g.d_2 exception) {
        // Appending "" turns a null message into the text "null" instead of passing null to the
        // toast.
        ToastUtils.showShort(exception.getMessage() + "");
    }

    /**
     * 课程订单详情
     *
     * @param resultbean
     */
    public void showOrderDetail(CurriculumDetailResult.RowsBean resultbean) {
        // The order number is kept apart from the label text so that copying yields only the
        // number.
        orderNo = AppUtils.emptyIfBlank(resultbean.getOrderno());
        orderDetailTvOrderId.setText("订单号: " + AppUtils.emptyIfBlank(resultbean.getOrderno()));
        // One formatter instance is reused for the order date and for the start and end dates
        // below.
        cn.droidlover.xdroidmvp.e.a_2.a_3 mDateFormatter = new cn.droidlover.xdroidmvp.e.a_2.a_3();
        String orderDate = mDateFormatter.a(resultbean.getOrderdate());
        orderDetailTvOrderCreateDate.setText("下单时间: " + orderDate);

        courseName = resultbean.getCoursename();
        itemOrderGoodsNameTv.setText(courseName);
        // The field stores the built URL, not the raw result value, and the comment page receives
        // this built value.
        courseImage = StringUtils.buildTreeTalkUrl(resultbean.getCourseimage());
        cn.droidlover.xdroidmvp.d.d_2.a().a(itemOrderGoodsLogoIv, courseImage, null);

        String type = resultbean.getCoursetype();
        // Putting the constant first keeps a null type from throwing; null and any code other than
        // "1" go to the trial-course text.
        if (normalCourseType.equals(type)) {
            itemOrderGoodsDescTv.setText("普通课");
        } else {
            itemOrderGoodsDescTv.setText("体验课");
        }

        // For example, a real price of 99.5 gives "¥99.5", and that same prefixed string is later
        // passed to the comment page.
        price = "¥" + resultbean.getRealprice();
        itemOrderGoodsPriceTv.setText(price);
        // The quantity is fixed at one item per course order.
        itemOrderGoodsNumTv.setText("*1");
        orderDetailTvName.setText(AppUtils.emptyIfBlank(resultbean.getOrdername()));
        orderDetailTvPhone.setText(AppUtils.emptyIfBlank(resultbean.getOrderphone()));
        String sDate = mDateFormatter.a(resultbean.getStartdate());
        String eDate = mDateFormatter.a(resultbean.getEnddate());
        // The start and end texts are joined with "至", so start S and end E display as "S至E".
        String endDate = sDate + "至" + eDate;
        orderDetailTvEnd.setText(endDate);
        updateStatus(resultbean.getStatusX());

        // Set last; nothing in this method reads it, only the comment click does.
        courseId = resultbean.getCourseId();
    }

    /**
     * Maps status codes "0" to "5" onto a status label and left and right button labels, where an
     * empty label hides its button. For example, "1" gives status "交易完成", left "退款" and right
     * "评价", while "0" hides both buttons. Any other code, including null, makes no call, so the
     * label and buttons keep their previous state.
     */
    private void updateStatus(String status) {
        if ("0".equals(status)) {//未付款
            setActionButtons("待付款", "", "");
        } else if ("1".equals(status)) {//交易完成
            setActionButtons("交易完成", "退款", "评价");
        } else if ("2".equals(status)) {//交易完成,不可评价
            setActionButtons("交易完成", "退款", "");
        } else if ("3".equals(status)) {//退款中
            setActionButtons("交易完成", "退款中", "");
        } else if ("4".equals(status)) {//退款失败
            setActionButtons("退款失败", "退款失败", "");
        } else if ("5".equals(status)) {//退款成功
            setActionButtons("退款成功", "退款成功", "");
        }
    }

    /**
     * A button is hidden with GONE when its label is empty and otherwise shown with the new text,
     * so a button hidden by an earlier status reappears once a later status gives it a label. The
     * status text is set in every case.
     */
    private void setActionButtons(String status, String left, String right) {
        if (StringUtils.isEmpty(left)) {
            orderShopButtonLeftTv.setVisibility(View.GONE);
        } else {
            orderShopButtonLeftTv.setText(left);
            orderShopButtonLeftTv.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(right)) {
            orderShopButtonRightTv.setVisibility(View.GONE);
        } else {
            orderShopButtonRightTv.setText(right);
            orderShopButtonRightTv.setVisibility(View.VISIBLE);
        }
        orderDetailTvStatue.setText(status);
    }

    /**
     * Fills the order_curriculum_refund_info resource with the coin amount from the result. Only
     * confirming the dialog opens the refund page, for the same order id.
     */
    public void showRefundDialog(CurriculumRefundResult refundResult) {
        String info = String.format(AppUtils.getString2(R.string.order_curriculum_refund_info), refundResult.getCoin());
        dialog = new ConfirmDialog(a, "温馨提示", info);
        dialog.setTitleColor(AppUtils.getColor(R.color.app_text_28_color));
        dialog.setMessageColor(AppUtils.getColor(R.color.app_text_28_color));
        dialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CurriculumRefundActivity.start(a, orderId);
            }
        });
        dialog.show();
    }

    /**
     * Registers for CountItem bus events; an event whose count equals 10009 finishes this screen,
     * and any other count is ignored.
     */
    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem countItem) {
                if (10009 == countItem.getCount()) {
                    finish();
                }
            }
        });
    }
}
