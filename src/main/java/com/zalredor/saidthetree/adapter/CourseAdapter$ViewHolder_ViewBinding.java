/*
 * Connects a CourseAdapter.ViewHolder to the nine views of one inflated course row, and later
 * releases them. The constructor finds each view by resource id in source and stores it in the
 * holder field of the same declared class. unbind nulls every field and the target. unbind works
 * once per binding, because a second call sees target already null and throws
 * IllegalStateException.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class CourseAdapter$ViewHolder_ViewBinding<T extends CourseAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CourseAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes the lookup fail with an error naming the
        // quoted field, so the row layout must provide all nine ids with these widget types.
        target.mCourseViewpager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'mCourseViewpager'", ImageView.class);
        target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
        target.mTvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'mTvCourseDetail'", TextView.class);
        target.mTvCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher, "field 'mTvCourseTeacher'", TextView.class);
        target.mFrameLayer = Utils.findRequiredViewAsType(source, R.id.frame_layer, "field 'mFrameLayer'", FrameLayout.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mBtPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'mBtPay'", Button.class);
        target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
        target.mPointLayout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'mPointLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCourseViewpager = null;
        target.mTvCourseName = null;
        target.mTvCourseDetail = null;
        target.mTvCourseTeacher = null;
        target.mFrameLayer = null;
        target.mTvPrice = null;
        target.mBtPay = null;
        target.mRlLayout = null;
        target.mPointLayout = null;

        // Nulling target last lets the check at the top reject a repeated call.
        this.target = null;
    }
}
