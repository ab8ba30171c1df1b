/*
 * Binds the views of a course payment layout onto the fields of a CoursePayActivity and sends
 * clicks on four of them to its onViewClicked(View). The constructor looks up each view by id in
 * the given source view and casts it to the field's type. It also keeps the four clickable views
 * in its own fields so that unbind can detach their listeners later. unbind clears every field it
 * set, removes those listeners and drops the target, so it can run only once per binding.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.TextImageView;

public class CoursePayActivity_ViewBinding<T extends CoursePayActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value is how unbind detects
   * that the binding was already cleared.
   */
  protected T target;

  /**
   * Holds the same view as mBtnLeft only so unbind can still remove its click listener;
   * wechatPayView, alipayView and payView do the same for their views.
   */
  private View leftView;

  private View wechatPayView;

  private View alipayView;

  private View payView;

  @UiThread
  public CoursePayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because one lookup serves both the field and the click
    // listener; findRequiredView throws with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.btnLeft, "field 'mBtnLeft'", TextImageView.class);
    leftView = view;
    // Butterknife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that one handler in the activity can tell the four
        // clickable views apart by id.
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener of its own; of the two WeChat views, only the LinearLayout
    // bound next carries one.
    target.mSubmitOrderCbWechatPay = Utils.findRequiredViewAsType(source, R.id.submit_order_cb_wechat_pay, "field 'mSubmitOrderCbWechatPay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.submit_order_ll_wechat_pay, "field 'mSubmitOrderLlWechatPay' and method 'onViewClicked'");
    target.mSubmitOrderLlWechatPay = Utils.castView(view, R.id.submit_order_ll_wechat_pay, "field 'mSubmitOrderLlWechatPay'", LinearLayout.class);
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSubmitOrderCbAlipay = Utils.findRequiredViewAsType(source, R.id.submit_order_cb_alipay, "field 'mSubmitOrderCbAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.submit_order_ll_alipay, "field 'mSubmitOrderLlAlipay' and method 'onViewClicked'");
    target.mSubmitOrderLlAlipay = Utils.castView(view, R.id.submit_order_ll_alipay, "field 'mSubmitOrderLlAlipay'", LinearLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCoursePay = Utils.findRequiredViewAsType(source, R.id.tv_course_pay, "field 'mTvCoursePay'", TextView.class);
    target.mTvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'mTvCourseNum'", TextView.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    target.mTvCourseTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_course_total_money, "field 'mTvCourseTotalMoney'", TextView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    target.mEdTelephone = Utils.findRequiredViewAsType(source, R.id.ed_telephone, "field 'mEdTelephone'", EditText.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnLeft = null;
    target.mSubmitOrderCbWechatPay = null;
    target.mSubmitOrderLlWechatPay = null;
    target.mSubmitOrderCbAlipay = null;
    target.mSubmitOrderLlAlipay = null;
    target.mIvPhoto = null;
    target.mTvTitle = null;
    target.mTvCoursePay = null;
    target.mTvCourseNum = null;
    target.mTvCourseName = null;
    target.mTvCourseTotalMoney = null;
    target.mRlLayout = null;
    target.mEdName = null;
    target.mEdTelephone = null;
    target.mTvMoney = null;
    target.mTvTotal = null;
    target.mTvPay = null;

    // The anonymous listeners capture target, so a view that outlives the activity would keep it
    // reachable and call into it if the listeners stayed attached.
    leftView.setOnClickListener(null);
    leftView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    payView.setOnClickListener(null);
    payView = null;

    // Nulling the target last is what makes the guard above reject any later unbind.
    this.target = null;
  }
}
