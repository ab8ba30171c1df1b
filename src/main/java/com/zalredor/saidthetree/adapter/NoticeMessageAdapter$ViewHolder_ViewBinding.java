/*
 * Connects the title, content, date and delete TextView fields of NoticeMessageAdapter.ViewHolder
 * to their ids in the inflated item view, and releases them on unbind. The constructor is marked
 * to run on the UI thread, with the item view as source.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class NoticeMessageAdapter$ViewHolder_ViewBinding<T extends NoticeMessageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeMessageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from source or the
    // view is not a TextView, so the layout and the holder must be kept in step.
    target.itemNoticeMessageTitle = Utils.findRequiredViewAsType(source, R.id.item_notice_message_title, "field 'itemNoticeMessageTitle'", TextView.class);
    target.itemNoticeMessageContent = Utils.findRequiredViewAsType(source, R.id.item_notice_message_content, "field 'itemNoticeMessageContent'", TextView.class);
    target.itemNoticeMessageTvDate = Utils.findRequiredViewAsType(source, R.id.item_notice_message_tv_date, "field 'itemNoticeMessageTvDate'", TextView.class);
    target.itemNoticeMessageTvDelete = Utils.findRequiredViewAsType(source, R.id.item_notice_message_tv_delete, "field 'itemNoticeMessageTvDelete'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemNoticeMessageTitle = null;
    target.itemNoticeMessageContent = null;
    target.itemNoticeMessageTvDate = null;
    target.itemNoticeMessageTvDelete = null;

    this.target = null;
  }
}
