/*
 * Connects ReadingActivity to its layout. The constructor finds six required views under source
 * and stores them in the activity's fields. Clicks on the back button and the toolbar title go
 * through debouncing listeners to the activity's onViewClicked. Those two clickable views are also
 * held privately so unbind can detach their listeners. unbind clears the fields, the listeners and
 * the target, and throws IllegalStateException if called again.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zlm.libs.widget.MusicSeekBar;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.audio.view.ManyLyricsView;
import com.zalredor.saidthetree.widget.TextImageView;

public class ReadingActivity_ViewBinding<T extends ReadingActivity> implements Unbinder {
  protected T target;

  private View btnLeftView;

  /**
   * The toolbar title has no activity field, so this reference is the only way unbind can reach it
   * to remove its listener.
   */
  private View toolbarTitleView;

  @UiThread public ReadingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.btnLeft, "field 'mBtnLeft'", TextImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPoemLyricsView = Utils.findRequiredViewAsType(source, R.id.poemLyricsView, "field 'mPoemLyricsView'", ManyLyricsView.class);
    target.mMusicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'mMusicSeekBar'", MusicSeekBar.class);
    target.mTvProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'mTvProgressTime'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mReadingBg = Utils.findRequiredViewAsType(source, R.id.tv_reading_bg, "field 'mReadingBg'", TextView.class);
    // The title is bound for clicks only, so it is found with no cast and is not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "method 'onViewClicked'");
    toolbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnLeft = null;
    target.mPoemLyricsView = null;
    target.mMusicSeekBar = null;
    target.mTvProgressTime = null;
    target.mTvTotalTime = null;
    target.mReadingBg = null;

    // Each listener captures target, so detaching it keeps these views from holding the activity
    // after unbind.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    toolbarTitleView.setOnClickListener(null);
    toolbarTitleView = null;

    this.target = null;
  }
}
