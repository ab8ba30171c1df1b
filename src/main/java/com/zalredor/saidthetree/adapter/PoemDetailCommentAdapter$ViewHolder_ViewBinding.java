package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

public class PoemDetailCommentAdapter$ViewHolder_ViewBinding<T extends PoemDetailCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PoemDetailCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivAvator = b_2.a(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    target.ivLike = b_2.a(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = b_2.a(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvName = b_2.a(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = b_2.a(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDelete = b_2.a(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvContent = b_2.a(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCommentReplyNum = b_2.a(source, R.id.tv_comment_reply_num, "field 'tvCommentReplyNum'", TextView.class);
    target.relCommentReply = b_2.a(source, R.id.rel_comment_reply, "field 'relCommentReply'", RelativeLayout.class);
    target.lvCommentReply = b_2.a(source, R.id.lv_comment_reply, "field 'lvCommentReply'", RecyclerViewForScrollView.class);
    target.mlayout = b_2.a(source, R.id.layout, "field 'mlayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is reset, so the holder stops referencing the row's views after unbind.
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
