/*
 * Connects PoemCommentActivity's fields to the views of its inflated layout and sends clicks from
 * five of them to onViewClicked. The constructor finds each view by id, checks its type, assigns
 * it to the activity field and, for clickable ids, keeps the view and attaches a debouncing
 * listener. unbind reverses this: it nulls the activity's fields, removes the listeners and drops
 * the target, so it can run only once.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;
import com.zalredor.saidthetree.widget.libcycleviewpager.MyEditText;

/**
 * Holds the activity until unbind, which is the only place the reference is cleared.
 */
public class PoemCommentActivity_ViewBinding <T extends PoemCommentActivity> implements Unbinder {
    protected T target;

    /**
     * Clicked views are kept so unbind can remove their listeners; backView is the only reference
     * to the back button, since the activity has no field for it.
     */
    private View likeView;
    private View deleteView;
    private View replyListView;
    private View emoticonView;
    private View backView;

    @UiThread
    public PoemCommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws an exception whose message names the
        // field, so layout and field must agree.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
        // Stored as a plain View because the activity field is declared as View, so no cast is
        // needed.
        target.relativeLayout = Utils.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
        target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // Found once and then cast, because the same view serves both the field and the click
        // binding.
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
        target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
        likeView = view;
        // A debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // Clicks on the reply list reach onViewClicked, which has no case for this id and ignores
        // them.
        view = Utils.findRequiredView(source, R.id.lv_comment_reply, "field 'lvCommentReply' and method 'onViewClicked'");
        target.lvCommentReply = Utils.castView(view, R.id.lv_comment_reply, "field 'lvCommentReply'", RecyclerViewForScrollView.class);
        replyListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relCommentReply = Utils.findRequiredViewAsType(source, R.id.rel_comment_reply, "field 'relCommentReply'", RelativeLayout.class);
        target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'relativeLayout2'", RelativeLayout.class);
        target.etWriteComment = Utils.findRequiredViewAsType(source, R.id.et_write_comment, "field 'etWriteComment'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.img_emoticon, "field 'imgEmoticon' and method 'onViewClicked'");
        target.imgEmoticon = Utils.castView(view, R.id.img_emoticon, "field 'imgEmoticon'", ImageView.class);
        emoticonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relativeLayout5 = Utils.findRequiredViewAsType(source, R.id.relativeLayout5, "field 'relativeLayout5'", RelativeLayout.class);
        target.mEmojiVp = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'mEmojiVp'", ViewPager.class);
        target.mVpPointLl = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mVpPointLl'", LinearLayout.class);
        target.flEmoji = Utils.findRequiredViewAsType(source, R.id.fl_emoji, "field 'flEmoji'", FrameLayout.class);
        // Bound only for its click, so the description mentions just the method and nothing is
        // assigned to the target.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws, because unbinding is allowed once.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.relativeLayout1 = null;
        target.relativeLayout = null;
        target.ivAvator = null;
        target.tvName = null;
        target.ivLike = null;
        target.tvLikeNum = null;
        target.tvDate = null;
        target.tvDelete = null;
        target.tvContent = null;
        target.lvCommentReply = null;
        target.relCommentReply = null;
        target.relativeLayout2 = null;
        target.etWriteComment = null;
        target.imgEmoticon = null;
        target.relativeLayout5 = null;
        target.mEmojiVp = null;
        target.mVpPointLl = null;
        target.flEmoji = null;

        // Removing the listeners stops the views from calling into the activity after unbind.
        likeView.setOnClickListener(null);
        likeView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        replyListView.setOnClickListener(null);
        replyListView = null;
        emoticonView.setOnClickListener(null);
        emoticonView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
