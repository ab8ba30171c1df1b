/*
 * Connects a reply row's holder to its views. The constructor looks up the reply text and its
 * enclosing layout in the source view, checks each against its expected widget type, and stores
 * them in the holder. unbind clears both fields and then drops the target, so a second unbind call
 * throws.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class PoemDetailCommentAdapter$MagzineCommentReplyAdapter$ViewHolder1_ViewBinding<T extends PoemDetailCommentAdapter.MagzineCommentReplyAdapter.ViewHolder1> implements Unbinder {
  protected T target;

  @UiThread
  public PoemDetailCommentAdapter$MagzineCommentReplyAdapter$ViewHolder1_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCommentReply = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply, "field 'tvCommentReply'", TextView.class);
    target.commentReplyLayout = Utils.findRequiredViewAsType(source, R.id.comment_reply_layout, "field 'commentReplyLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails here instead of passing
    // without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCommentReply = null;
    target.commentReplyLayout = null;

    this.target = null;
  }
}
