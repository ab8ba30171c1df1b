/*
 * Connects the eight view fields of a HotRecommendAdapter.ViewHolder to the views in the source
 * that have matching ids: user photo and nickname, title image and title, the listener, comment
 * and like counts, and the clickable row layout. The constructor requires each view to be present
 * and of the stated type. unbind sets every field and the stored holder to null, after which a
 * second unbind throws IllegalStateException.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class HotRecommendAdapter$ViewHolder_ViewBinding<T extends HotRecommendAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HotRecommendAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The description string names the field in the exception raised when the id is absent or
        // the view has a different type.
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
        target.mTvNicename = Utils.findRequiredViewAsType(source, R.id.tv_nicename, "field 'mTvNicename'", TextView.class);
        target.mIvTitlePhoto = Utils.findRequiredViewAsType(source, R.id.iv_title_photo, "field 'mIvTitlePhoto'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvListenerNum = Utils.findRequiredViewAsType(source, R.id.tv_listener_num, "field 'mTvListenerNum'", TextView.class);
        target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
        target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
        target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'mRecommendLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvPhoto = null;
        target.mTvNicename = null;
        target.mIvTitlePhoto = null;
        target.mTvTitle = null;
        target.mTvListenerNum = null;
        target.mTvCommentNum = null;
        target.mTvLikeNum = null;
        target.mRecommendLayout = null;

        // Clearing target is what makes the null check at the top reject a repeated unbind.
        this.target = null;
    }
}
