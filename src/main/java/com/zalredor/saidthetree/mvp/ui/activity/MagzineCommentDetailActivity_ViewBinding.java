/*
 * Connects the activity's bound view fields to views found by id in a source hierarchy and routes
 * clicks on six views to the activity's `onViewClicked`. The constructor looks up each id and
 * fails if a required view is missing or has the wrong type. Views that receive listeners are also
 * kept in fields so that `unbind` can detach them. `unbind` nulls every field and listener and
 * then clears `target`, so a second call throws.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

public class MagzineCommentDetailActivity_ViewBinding<T extends MagzineCommentDetailActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled. It becomes null after `unbind`, which marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * This field and the five below it hold clickable views only so that `unbind` can remove their
   * listeners.
   */
  private View likeView;

  private View deleteView;

  private View replyListView;

  private View inputView;

  private View emoticonView;

  private View backView;

  @UiThread
  public MagzineCommentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description becomes part of the error message if the lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    likeView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap reaches
    // `onViewClicked` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The reply list gets a click listener that forwards to `onViewClicked` like the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.lv_comment_reply, "field 'lvCommentReply' and method 'onViewClicked'");
    target.lvCommentReply = Utils.castView(view, R.id.lv_comment_reply, "field 'lvCommentReply'", RecyclerViewForScrollView.class);
    replyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.relCommentReply = Utils.findRequiredViewAsType(source, R.id.rel_comment_reply, "field 'relCommentReply'", RelativeLayout.class);
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'relativeLayout2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_write_comment, "field 'etWriteComment' and method 'onViewClicked'");
    target.etWriteComment = Utils.castView(view, R.id.et_write_comment, "field 'etWriteComment'", EditText.class);
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_emoticon, "field 'imgEmoticon' and method 'onViewClicked'");
    target.imgEmoticon = Utils.castView(view, R.id.img_emoticon, "field 'imgEmoticon'", ImageView.class);
    emoticonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mEmojiVp = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'mEmojiVp'", ViewPager.class);
    target.mVpPointLl = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mVpPointLl'", LinearLayout.class);
    target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
    target.relativeLayout5 = Utils.findRequiredViewAsType(source, R.id.relativeLayout5, "field 'relativeLayout5'", RelativeLayout.class);
    // The back button is bound only to the click handler, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` finds `target` null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.relativeLayout1 = null;
    target.relativeLayout = null;
    target.ivAvator = null;
    target.tvName = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.tvDate = null;
    target.tvDelete = null;
    target.tvContent = null;
    target.lvCommentReply = null;
    target.relCommentReply = null;
    target.relativeLayout2 = null;
    target.etWriteComment = null;
    target.imgEmoticon = null;
    target.mEmojiVp = null;
    target.mVpPointLl = null;
    target.flEmoji = null;
    target.relativeLayout5 = null;

    likeView.setOnClickListener(null);
    likeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    replyListView.setOnClickListener(null);
    replyListView = null;
    inputView.setOnClickListener(null);
    inputView = null;
    emoticonView.setOnClickListener(null);
    emoticonView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Clearing `target` last is what makes any later `unbind` call throw.
    this.target = null;
  }
}
