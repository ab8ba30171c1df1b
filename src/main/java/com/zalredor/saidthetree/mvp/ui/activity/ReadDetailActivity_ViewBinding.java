/*
 * Looks up views by id in the given root, stores them in the target activity's fields, and sends
 * clicks on six of them to the target's single onViewClicked. The constructor binds everything at
 * once and unbind reverses it. Unbind works only once: it clears target last, so a second call
 * finds it null and throws. The six private View fields let unbind detach the listeners even after
 * the target's own fields have been nulled.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.TextImageView;

public class ReadDetailActivity_ViewBinding<T extends ReadDetailActivity> implements Unbinder {
  protected T target;

  /**
   * A second reference to the emoticon view, like the five view fields below, so its listener can
   * still be removed after target.mImgEmoticon is nulled.
   */
  private View imgEmoticonView;

  private View btnLeftView;

  private View btnRightView;

  private View tvLikeView;

  private View tvCommentView;

  private View tvReadView;

  @UiThread
  public ReadDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field if the id is absent from source or the view
    // is not a LinearLayout, so a layout change fails here instead of showing up later as a null.
    target.mLlMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'mLlMenu'", LinearLayout.class);
    target.mEtWriteComment = Utils.findRequiredViewAsType(source, R.id.et_write_comment, "field 'mEtWriteComment'", EditText.class);
    // Fetched untyped first because one reference has three uses: the cast into the field, the
    // click listener, and the saved copy for unbind.
    view = Utils.findRequiredView(source, R.id.img_emoticon, "field 'mImgEmoticon' and method 'onViewClicked'");
    target.mImgEmoticon = Utils.castView(view, R.id.img_emoticon, "field 'mImgEmoticon'", ImageView.class);
    imgEmoticonView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap reaches onViewClicked once. The clicked view is passed on so the
    // target can tell the six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRlComment = Utils.findRequiredViewAsType(source, R.id.frame_layer, "field 'mRlComment'", FrameLayout.class);
    target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.btnLeft, "field 'mBtnLeft'", TextImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.btnRight, "field 'mBtnRight'", TextImageView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onViewClicked'");
    target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", TextView.class);
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onViewClicked'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'mTvRead' and method 'onViewClicked'");
    target.mTvRead = Utils.castView(view, R.id.tv_read, "field 'mTvRead'", TextView.class);
    tvReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEmojiVp = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'mEmojiVp'", ViewPager.class);
    target.mVpPointLl = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mVpPointLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has finished, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlMenu = null;
    target.mEtWriteComment = null;
    target.mImgEmoticon = null;
    target.mRlComment = null;
    target.flEmoji = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mXrecyclerLayout = null;
    target.mTvLike = null;
    target.mTvComment = null;
    target.mTvRead = null;
    target.mEmojiVp = null;
    target.mVpPointLl = null;

    // Listeners are removed through the saved references because the target fields are already
    // null. Otherwise the anonymous listeners, which hold the target, would stay attached to the
    // views.
    imgEmoticonView.setOnClickListener(null);
    imgEmoticonView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvReadView.setOnClickListener(null);
    tvReadView = null;

    this.target = null;
  }
}
