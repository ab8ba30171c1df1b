/*
 * Looks up the screen's views by id inside a source view, stores them in the target activity's
 * fields, and sends clicks on five of them to the target's single onViewClicked method. The
 * constructor does all lookups and listener wiring at once; unbind undoes it by nulling the
 * target's fields, detaching the listeners and dropping its own references. Unbind may run only
 * once per instance; a second call throws.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.libcycleviewpager.MyEditText;

public class MagzineDetailsActivity_ViewBinding<T extends MagzineDetailsActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind; null is the marker that bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener later.
   */
  private View imgShareView;

  private View imgEmoticonView;

  private View imgCollectView;

  private View etWriteCommentView;

  private View ivBackView;

  @UiThread
  public MagzineDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id fails right away, with the quoted description naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    // The debouncing listener ignores further clicks until the main thread resets it, so a quick
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share this handler, so the activity must tell them apart by the
        // clicked view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_emoticon, "field 'imgEmoticon' and method 'onViewClicked'");
    target.imgEmoticon = Utils.castView(view, R.id.img_emoticon, "field 'imgEmoticon'", ImageView.class);
    imgEmoticonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    imgCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The comment field gets a click listener as well, so taps on it also pass through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_write_comment, "field 'etWriteComment' and method 'onViewClicked'");
    target.etWriteComment = Utils.castView(view, R.id.et_write_comment, "field 'etWriteComment'", MyEditText.class);
    etWriteCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are only looked up and type-checked into fields; no listeners are attached,
    // so unbind just nulls them.
    target.mRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerLayout'", XRecyclerContentLayout.class);
    target.mEmojiVp = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'mEmojiVp'", ViewPager.class);
    target.mVpPointLl = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mVpPointLl'", LinearLayout.class);
    target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
    // The back button has no field on the target and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgShare = null;
    target.imgEmoticon = null;
    target.imgCollect = null;
    target.etWriteComment = null;
    target.mRecyclerLayout = null;
    target.mEmojiVp = null;
    target.mVpPointLl = null;
    target.flEmoji = null;

    // Removing each listener drops the anonymous listener's captured reference to the target
    // activity.
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgEmoticonView.setOnClickListener(null);
    imgEmoticonView = null;
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    etWriteCommentView.setOnClickListener(null);
    etWriteCommentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Cleared last so the guard above trips on any repeat call.
    this.target = null;
  }
}
