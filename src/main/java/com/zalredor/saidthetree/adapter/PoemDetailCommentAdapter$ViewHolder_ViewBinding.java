/*
 * Wires the comment-row holder to its eleven views. The constructor finds each one by id in the
 * source view and assigns it to the matching holder field; ButterKnife's findRequiredViewAsType
 * throws if a view is absent or of the wrong type. unbind nulls the same fields and then the
 * target. The outer adapter's bind code reads these fields, so after unbind it would see null.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

public class PoemDetailCommentAdapter$ViewHolder_ViewBinding<T extends PoemDetailCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PoemDetailCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCommentReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_num, "field 'tvCommentReplyNum'", TextView.class);
    target.relCommentReply = Utils.findRequiredViewAsType(source, R.id.rel_comment_reply, "field 'relCommentReply'", RelativeLayout.class);
    // The reply list is looked up as the project's RecyclerViewForScrollView, so the layout must
    // declare that type for lv_comment_reply.
    target.lvCommentReply = Utils.findRequiredViewAsType(source, R.id.lv_comment_reply, "field 'lvCommentReply'", RecyclerViewForScrollView.class);
    target.mlayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mlayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a repeat call throws rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvator = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvDelete = null;
    target.tvContent = null;
    target.tvCommentReplyNum = null;
    target.relCommentReply = null;
    target.lvCommentReply = null;
    target.mlayout = null;

    // Dropping the reference releases the holder and marks this binding as spent for the check
    // above.
    this.target = null;
  }
}
