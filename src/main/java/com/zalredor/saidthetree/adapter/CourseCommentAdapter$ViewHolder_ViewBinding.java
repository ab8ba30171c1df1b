/*
 * Connects a CourseCommentAdapter.ViewHolder to the eight views of one comment row, including a
 * RecyclerViewForScrollView for pictures, and later releases them. The constructor finds each view
 * by resource id in source and stores it in the holder field. unbind nulls those fields and the
 * target, and a second unbind throws IllegalStateException because target is then null.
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
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

public class CourseCommentAdapter$ViewHolder_ViewBinding<T extends CourseCommentAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CourseCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemCommentIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_comment_iv_avatar, "field 'itemCommentIvAvatar'", ImageView.class);
        target.itemCommentTvUsername = Utils.findRequiredViewAsType(source, R.id.item_comment_tv_username, "field 'itemCommentTvUsername'", TextView.class);
        target.itemCommentTvDate = Utils.findRequiredViewAsType(source, R.id.item_comment_tv_date, "field 'itemCommentTvDate'", TextView.class);
        // The view with id tv_delete is stored in mTextView. A missing id or a view of the wrong
        // class fails the lookup with an error naming the quoted field.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTextView'", TextView.class);
        target.itemCommentIvLikeIcon = Utils.findRequiredViewAsType(source, R.id.item_comment_iv_like_icon, "field 'itemCommentIvLikeIcon'", ImageView.class);
        target.itemCommentTvLikeNum = Utils.findRequiredViewAsType(source, R.id.item_comment_tv_like_num, "field 'itemCommentTvLikeNum'", TextView.class);
        target.itemCommentTvContent = Utils.findRequiredViewAsType(source, R.id.item_comment_tv_content, "field 'itemCommentTvContent'", TextView.class);
        // The picture list must be a RecyclerViewForScrollView, not just any RecyclerView, for the
        // type check to pass.
        target.itemCommentRcyPic = Utils.findRequiredViewAsType(source, R.id.item_comment_rcy_pic, "field 'itemCommentRcyPic'", RecyclerViewForScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemCommentIvAvatar = null;
        target.itemCommentTvUsername = null;
        target.itemCommentTvDate = null;
        target.mTextView = null;
        target.itemCommentIvLikeIcon = null;
        target.itemCommentTvLikeNum = null;
        target.itemCommentTvContent = null;
        target.itemCommentRcyPic = null;

        // Clearing target last lets the null check reject a repeated unbind.
        this.target = null;
    }
}
