/*
 * Connects a CommentMessageAdapter.ViewHolder to the views of one inflated comment-message row,
 * and later releases them. The constructor finds each view by its resource id inside the given
 * source view and stores it in the matching holder field. unbind then nulls those fields and the
 * stored target. The calls must come in that order, and unbind may run only once, because a second
 * call finds target already null and throws.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class CommentMessageAdapter$ViewHolder_ViewBinding<T extends CommentMessageAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CommentMessageAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is absent from
        // source or the view is not of the requested class, so the row layout must hold all eight
        // ids with these widget types.
        target.itemCommentMessageTvContent = Utils.findRequiredViewAsType(source, R.id.item_comment_message_tv_content, "field 'itemCommentMessageTvContent'", TextView.class);
        target.itemCommentMessageTvPassiveContent = Utils.findRequiredViewAsType(source, R.id.item_comment_message_tv_passive_content, "field 'itemCommentMessageTvPassiveContent'", TextView.class);
        target.itemCommentMessageIvModularImg = Utils.findRequiredViewAsType(source, R.id.item_comment_message_iv_modular_img, "field 'itemCommentMessageIvModularImg'", ImageView.class);
        target.itemCommentMessageTvModularTitle = Utils.findRequiredViewAsType(source, R.id.item_comment_message_tv_modular_title, "field 'itemCommentMessageTvModularTitle'", TextView.class);
        target.itemCommentMessageTvModularSubtitle = Utils.findRequiredViewAsType(source, R.id.item_comment_message_tv_modular_subtitle, "field 'itemCommentMessageTvModularSubtitle'", TextView.class);
        target.itemCommentMessageTvDate = Utils.findRequiredViewAsType(source, R.id.item_comment_message_tv_date, "field 'itemCommentMessageTvDate'", TextView.class);
        target.itemCommentMessageTvLine = Utils.findRequiredViewAsType(source, R.id.item_comment_message_tv_line, "field 'itemCommentMessageTvLine'", TextView.class);
        target.itemCommentMessageTvDelete = Utils.findRequiredViewAsType(source, R.id.item_comment_message_tv_delete, "field 'itemCommentMessageTvDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is cleared at the end of unbind, this check rejects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemCommentMessageTvContent = null;
        target.itemCommentMessageTvPassiveContent = null;
        target.itemCommentMessageIvModularImg = null;
        target.itemCommentMessageTvModularTitle = null;
        target.itemCommentMessageTvModularSubtitle = null;
        target.itemCommentMessageTvDate = null;
        target.itemCommentMessageTvLine = null;
        target.itemCommentMessageTvDelete = null;

        this.target = null;
    }
}
