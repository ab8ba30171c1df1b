/*
 * ButterKnife binding for ViewCourseReviewsActivity. The constructor looks up the six annotated
 * views in the inflated layout, assigns them to the activity's fields and wires the left top-bar
 * icon to onViewClicked. unbind reverses this, clearing the fields and the click listener so the
 * binding no longer holds the activity's views.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class ViewCourseReviewsActivity_ViewBinding<T extends ViewCourseReviewsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach this view's listener.
   */
  private View leftIconView;

  @UiThread
  public ViewCourseReviewsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // and the quoted text names the field in that message.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.viewReviewTvClassname = Utils.findRequiredViewAsType(source, R.id.view_review_tv_classname, "field 'viewReviewTvClassname'", TextView.class);
    target.viewReviewIvCurriculumPic = Utils.findRequiredViewAsType(source, R.id.view_review_iv_curriculum_pic, "field 'viewReviewIvCurriculumPic'", ImageView.class);
    target.viewReviewTvCurriculumName = Utils.findRequiredViewAsType(source, R.id.view_review_tv_curriculum_name, "field 'viewReviewTvCurriculumName'", TextView.class);
    target.viewReviewTvCurriculumDate = Utils.findRequiredViewAsType(source, R.id.view_review_tv_curriculum_date, "field 'viewReviewTvCurriculumDate'", TextView.class);
    target.viewReviewTvReview = Utils.findRequiredViewAsType(source, R.id.view_review_tv_review, "field 'viewReviewTvReview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    leftIconView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the main thread moves on, so
    // a quick double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.viewReviewTvClassname = null;
    target.viewReviewIvCurriculumPic = null;
    target.viewReviewTvCurriculumName = null;
    target.viewReviewTvCurriculumDate = null;
    target.viewReviewTvReview = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;

    this.target = null;
  }
}
