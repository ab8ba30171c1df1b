/*
 * Connects the activity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id and assigns it to its field. Four of them route
 * clicks through a `DebouncingOnClickListener` to `onViewClicked`. `unbind` reverses this: it
 * nulls the fields, removes the listeners and the target. It may run only once.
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

import com.zlm.libs.widget.MusicSeekBar;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.audio.view.ManyLyricsView;
import com.zalredor.saidthetree.widget.TextImageView;

public class LocalRecorderDetailAcitivity_ViewBinding<T extends LocalRecorderDetailAcitivity>
        implements Unbinder {
  protected T target;

  /**
   * Views kept only so `unbind` can remove their click listeners.
   */
  private View btnLeftView;

  private View btnRightView;

  private View ivPauseView;

  private View tvPublicView;

  @UiThread
  public LocalRecorderDetailAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes `findRequiredView` throw, with this text naming the field and method in
    // the message. Each id here must exist in `activity_local_recorder_detail_acitivity`.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.btnLeft, "field 'mBtnLeft'", TextImageView.class);
    btnLeftView = view;
    // The debouncing listener drops a click that follows another within the same frame, so one tap
    // cannot trigger `onViewClicked` twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.btnRight, "field 'mBtnRight'", TextImageView.class);
    btnRightView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'mIvPause' and method 'onViewClicked'");
    target.mIvPause = Utils.castView(view, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
    ivPauseView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    // These four views are bound without a click handler. Their listeners are set in
    // `setupPlayerViews`.
    target.mMusicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'mMusicSeekBar'", MusicSeekBar.class);
    target.mTvProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'mTvProgressTime'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mPoemLyricsView = Utils.findRequiredViewAsType(source, R.id.poemLyricsView, "field 'mPoemLyricsView'", ManyLyricsView.class);
    view = Utils.findRequiredView(source, R.id.tv_public, "field 'mTvPublic' and method 'onViewClicked'");
    target.mTvPublic = Utils.castView(view, R.id.tv_public, "field 'mTvPublic'", TextView.class);
    tvPublicView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling `unbind` a second time throws because `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mIvPause = null;
    target.mMusicSeekBar = null;
    target.mTvProgressTime = null;
    target.mTvTotalTime = null;
    target.mPoemLyricsView = null;
    target.mTvPublic = null;

    // Listeners are removed so the bound views no longer reference the activity through the
    // anonymous click classes.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    ivPauseView.setOnClickListener(null);
    ivPauseView = null;
    tvPublicView.setOnClickListener(null);
    tvPublicView = null;

    this.target = null;
  }
}
