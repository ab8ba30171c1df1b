/*
 * Binds the eleven views of MagzineCommentAdapter.ViewHolder, from the avatar and like icon to the
 * nested reply list. It looks up each id in source and stores the view on target. unbind() nulls
 * the same eleven fields and then target, so the holder no longer keeps these views.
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

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

public class MagzineCommentAdapter$ViewHolder_ViewBinding<T extends MagzineCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MagzineCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivAvator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    target.ivLike = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDelete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCommentReplyNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_num, "field 'tvCommentReplyNum'", TextView.class);
    target.relCommentReply = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rel_comment_reply, "field 'relCommentReply'", RelativeLayout.class);
    // The view under this id must be a RecyclerViewForScrollView; a plain RecyclerView fails the
    // type check with IllegalStateException.
    target.lvCommentReply = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_comment_reply, "field 'lvCommentReply'", RecyclerViewForScrollView.class);
    // The field is named mlayout while the id is layout; the quoted name in any error message
    // follows the field, not the id.
    target.mlayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout, "field 'mlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Called a second time, unbind() stops here because target was nulled at the end of the first
    // call.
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

    this.target = null;
  }
}
