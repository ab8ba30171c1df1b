/*
 * Binds the views of PoemSearchActivity's layout into its fields and sends clicks on four of them
 * to onViewClicked. The constructor looks up each view by id and fails at once if a required one
 * is missing or has the wrong type. unbind later nulls the fields and detaches the listeners. The
 * four clickable views are also kept in private fields so that unbind can still reach them after
 * the target's fields have been cleared.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;

public class PoemSearchActivity_ViewBinding<T extends PoemSearchActivity> implements Unbinder {
  protected T target;

  /**
   * These four references exist only so that unbind can detach the listeners after the target's
   * own fields are set to null.
   */
  private View viewEmpty;

  private View viewIvClear;

  private View viewAppSearchCancel;

  private View viewIvClearHistory;

  @UiThread
  public PoemSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException when the id is missing or the view
    // has another type; the quoted text names the field in that message.
    target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mEdSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    viewIvClear = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread loop, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_search_cancel, "field 'mAppSearchCancel' and method 'onViewClicked'");
    target.mAppSearchCancel = Utils.castView(view, R.id.app_search_cancel, "field 'mAppSearchCancel'", TextView.class);
    viewAppSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTopLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'mTopLlParents'", LinearLayout.class);
    target.mTvSearchRecorder = Utils.findRequiredViewAsType(source, R.id.tv_search_recorder, "field 'mTvSearchRecorder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "field 'mIvClearHistory' and method 'onViewClicked'");
    target.mIvClearHistory = Utils.castView(view, R.id.iv_clear_history, "field 'mIvClearHistory'", ImageView.class);
    viewIvClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFrameLayer = Utils.findRequiredViewAsType(source, R.id.frame_layer, "field 'mFrameLayer'", FrameLayout.class);
    target.mRlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'mRlHistory'", RelativeLayout.class);
    target.mChangeRecycler = Utils.findRequiredViewAsType(source, R.id.change_recycler, "field 'mChangeRecycler'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmpty' and method 'onViewClicked'");
    target.mEmpty = Utils.castView(view, R.id.empty_view, "field 'mEmpty'", FrameLayout.class);
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdSearch = null;
    target.mIvClear = null;
    target.mAppSearchCancel = null;
    target.mTopLlParents = null;
    target.mTvSearchRecorder = null;
    target.mIvClearHistory = null;
    target.mFrameLayer = null;
    target.mRlHistory = null;
    target.mChangeRecycler = null;
    target.mEmpty = null;
    target.mLlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;

    // The listeners are cleared so the views no longer hold the activity through their click
    // handlers.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewAppSearchCancel.setOnClickListener(null);
    viewAppSearchCancel = null;
    viewIvClearHistory.setOnClickListener(null);
    viewIvClearHistory = null;
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;

    this.target = null;
  }
}
