/*
 * Binds the views of one MagzineCommDetailReplyAdapter.ViewHolder. The constructor looks up seven
 * views by id in source and stores each one in the holder's matching field. unbind() clears those
 * fields again. The two calls must pair up: unbind() needs target to still be set, and it clears
 * target at the end.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class MagzineCommDetailReplyAdapter$ViewHolder_ViewBinding<T extends MagzineCommDetailReplyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MagzineCommDetailReplyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the given class; the quoted field name goes into that message.
    target.ivAvator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDelete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.relativeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.commentDetailReplyLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.comment_detail_reply_layout, "field 'commentDetailReplyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvator = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvContent = null;
    target.tvDelete = null;
    target.relativeLayout = null;
    target.commentDetailReplyLayout = null;

    this.target = null;
  }
}
