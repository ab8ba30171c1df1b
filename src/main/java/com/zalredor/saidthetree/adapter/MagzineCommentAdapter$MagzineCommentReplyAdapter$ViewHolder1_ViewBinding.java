/*
 * Binds the two views of MagzineCommentAdapter.MagzineCommentReplyAdapter.ViewHolder1, the reply
 * text and its clickable layout, by id from source. unbind() sets both fields and target back to
 * null.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class MagzineCommentAdapter$MagzineCommentReplyAdapter$ViewHolder1_ViewBinding<T extends MagzineCommentAdapter.MagzineCommentReplyAdapter.ViewHolder1> implements Unbinder {
  protected T target;

  @UiThread
  public MagzineCommentAdapter$MagzineCommentReplyAdapter$ViewHolder1_ViewBinding(T target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this lookup throw IllegalStateException
    // naming 'tvCommentReply'.
    target.tvCommentReply = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_comment_reply, "field 'tvCommentReply'", TextView.class);
    target.commentReplyLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.comment_reply_layout, "field 'commentReplyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() may run only once; a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCommentReply = null;
    target.commentReplyLayout = null;

    this.target = null;
  }
}
