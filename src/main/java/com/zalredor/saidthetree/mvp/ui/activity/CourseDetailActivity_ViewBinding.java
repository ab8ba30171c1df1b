/*
 * Binds CourseDetailActivity's view fields from a source view and clears them again, as a Butter
 * Knife Unbinder. The constructor fills all eight fields by id and type. unbind nulls the same
 * eight fields and drops the target, so each binding can be undone only once.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.TextImageView;

public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent from source or names a view of another type. The
    // quoted field name appears in that failure message.
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'mBtnLeft'", TextImageView.class);
    target.mRbCourseDetail = Utils.findRequiredViewAsType(source, R.id.rb_course_detail, "field 'mRbCourseDetail'", RadioButton.class);
    target.mRbCourseCommented = Utils.findRequiredViewAsType(source, R.id.rb_course_commented, "field 'mRbCourseCommented'", RadioButton.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'mBtnRight'", TextImageView.class);
    target.mFrameLayer = Utils.findRequiredViewAsType(source, R.id.frame_layer, "field 'mFrameLayer'", FrameLayout.class);
    target.mIvTelephone = Utils.findRequiredViewAsType(source, R.id.iv_telephone, "field 'mIvTelephone'", ImageView.class);
    target.mBtPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'mBtPay'", Button.class);
    target.mRgDetail = Utils.findRequiredViewAsType(source, R.id.rg_detail, "field 'mRgDetail'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnLeft = null;
    target.mRbCourseDetail = null;
    target.mRbCourseCommented = null;
    target.mBtnRight = null;
    target.mFrameLayer = null;
    target.mIvTelephone = null;
    target.mBtPay = null;
    target.mRgDetail = null;

    this.target = null;
  }
}
