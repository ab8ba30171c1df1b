/*
 * Connects HomeFragment's annotated fields to views looked up by id in source, and routes clicks
 * on the course-more text to onViewClicked. unbind() reverses every step: it nulls each field,
 * removes the click listener and drops the fragment reference.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Stays non-null until unbind, which uses null as the sign that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View courseMoreView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each Utils.findRequiredView* call fails with an exception when the id is missing from
    // source; the quoted text names the field, and the method where one applies, for that error.
    target.mHomeStarRecycler = Utils.findRequiredViewAsType(source, R.id.home_star_recycler, "field 'mHomeStarRecycler'", RecyclerView.class);
    View view;
    // This view is fetched once as a plain View and then cast, because the same instance serves as
    // both the mHomeCourseMore field and the click target.
    view = Utils.findRequiredView(source, R.id.home_course_more, "field 'mHomeCourseMore' and method 'onViewClicked'");
    target.mHomeCourseMore = Utils.castView(view, R.id.home_course_more, "field 'mHomeCourseMore'", TextView.class);
    courseMoreView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap starts CourseActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mHomeHotRecycler = Utils.findRequiredViewAsType(source, R.id.home_hot_recycler, "field 'mHomeHotRecycler'", RecyclerViewForScrollView.class);
    target.mHomeArticleRecycler = Utils.findRequiredViewAsType(source, R.id.home_article_recycler, "field 'mHomeArticleRecycler'", RecyclerViewForScrollView.class);
    target.mCourseViewpager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'mCourseViewpager'", ViewPager.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mBtPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'mBtPay'", Button.class);
    target.mPointLayout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'mPointLayout'", LinearLayout.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    target.mTvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'mTvCourseDetail'", TextView.class);
    target.mTvCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher, "field 'mTvCourseTeacher'", TextView.class);
    target.mFrameLayer = Utils.findRequiredViewAsType(source, R.id.frame_layer, "field 'mFrameLayer'", FrameLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'mTitle'", TextView.class);
    target.mRlCourse = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'mRlCourse'", RelativeLayout.class);
    target.mPagerCourse = Utils.findRequiredViewAsType(source, R.id.pager_course, "field 'mPagerCourse'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomeStarRecycler = null;
    target.mHomeCourseMore = null;
    target.mHomeHotRecycler = null;
    target.mHomeArticleRecycler = null;
    target.mCourseViewpager = null;
    target.mTvPrice = null;
    target.mBtPay = null;
    target.mPointLayout = null;
    target.mTvCourseName = null;
    target.mTvCourseDetail = null;
    target.mTvCourseTeacher = null;
    target.mFrameLayer = null;
    target.mTitle = null;
    target.mRlCourse = null;
    target.mPagerCourse = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into a fragment whose fields are now null.
    courseMoreView.setOnClickListener(null);
    courseMoreView = null;

    // Cleared last, because this is the field checked at the top of unbind.
    this.target = null;
  }
}
