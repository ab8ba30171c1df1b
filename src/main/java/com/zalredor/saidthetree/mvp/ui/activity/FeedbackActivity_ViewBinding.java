/*
 * Wires FeedbackActivity's injected fields and click handling. The constructor finds each required
 * view in source by id, stores it in the activity, and routes clicks on the confirm button and the
 * back icon to onViewClicked through debouncing listeners. The two clickable views are also held
 * here so that unbind can detach their listeners. Unbind then nulls every injected field, and the
 * binding refuses a second unbind.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  private View confirmView;

  private View backView;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.feedbackEtContent = Utils.findRequiredViewAsType(source, R.id.feedback_et_content, "field 'feedbackEtContent'", EditText.class);
    target.feedbackTvContentNum = Utils.findRequiredViewAsType(source, R.id.feedback_tv_content_num, "field 'feedbackTvContentNum'", TextView.class);
    target.refundRecyclePic = Utils.findRequiredViewAsType(source, R.id.refund_recycle_pic, "field 'refundRecyclePic'", XRecyclerView.class);
    // The confirm view is both a field and a click source, so it is fetched once as a View and
    // then cast, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.feedback_tv_confirm, "field 'feedbackTvConfirm' and method 'onViewClicked'");
    target.feedbackTvConfirm = Utils.castView(view, R.id.feedback_tv_confirm, "field 'feedbackTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon only gets a click listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topTvTitleMiddle = null;
    target.feedbackEtContent = null;
    target.feedbackTvContentNum = null;
    target.refundRecyclePic = null;
    target.feedbackTvConfirm = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
