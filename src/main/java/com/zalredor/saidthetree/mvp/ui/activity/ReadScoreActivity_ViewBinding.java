/*
 * Connects ReadScoreActivity to its layout. The constructor finds each required view under source
 * and stores ten of them in the activity's fields. Clicks on five views go through debouncing
 * listeners to the activity's single onViewClicked handler. Those five views are also kept in
 * private fields so unbind can detach their listeners later. unbind must follow construction and
 * may run only once: it clears the activity's fields, removes the listeners and drops the target,
 * and a second call throws IllegalStateException.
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
import com.zalredor.saidthetree.widget.TextImageView;

public class ReadScoreActivity_ViewBinding<T extends ReadScoreActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; restart, issue
   * and save have no activity field, so these are the only references to them.
   */
  private View btnLeftView;

  private View ivPauseView;

  private View restartView;

  private View issueView;

  private View saveView;

  @UiThread public ReadScoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain findRequiredView is used because the same view feeds both a field and a click
    // listener; the typed cast follows on the next line.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.btnLeft, "field 'mBtnLeft'", TextImageView.class);
    btnLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs. Every clickable
    // view shares onViewClicked, and it receives the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mPeopleNum'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    target.mTvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'mTvFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'mIvPause' and method 'onViewClicked'");
    target.mIvPause = Utils.castView(view, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
    ivPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMusicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'mMusicSeekBar'", MusicSeekBar.class);
    target.mTvProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'mTvProgressTime'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    // Restart, issue and save are bound for clicks only, so they get no cast and no activity
    // field.
    view = Utils.findRequiredView(source, R.id.tv_restart, "method 'onViewClicked'");
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_issue, "method 'onViewClicked'");
    issueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnLeft = null;
    target.mTvOne = null;
    target.mPeopleNum = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mTvFour = null;
    target.mIvPause = null;
    target.mMusicSeekBar = null;
    target.mTvProgressTime = null;
    target.mTvTotalTime = null;

    // Each listener captures target, so detaching it keeps the view from holding the activity
    // after unbind.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    ivPauseView.setOnClickListener(null);
    ivPauseView = null;
    restartView.setOnClickListener(null);
    restartView = null;
    issueView.setOnClickListener(null);
    issueView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
