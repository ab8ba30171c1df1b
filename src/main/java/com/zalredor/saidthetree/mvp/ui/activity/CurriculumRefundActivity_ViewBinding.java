/*
 * Binds the refund screen's five view fields from the inflated layout, and routes clicks on the
 * confirm button and the back icon to onViewClicked. unbind undoes this once: it nulls the fields,
 * removes both listeners and clears target, and a second call throws.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;

public class CurriculumRefundActivity_ViewBinding<T extends CurriculumRefundActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the binder as already unbound.
     */
    protected T target;

    private View backView;
    private View confirmView;

    /**
     * Each required lookup throws if its id is missing or its view has the wrong type, so the
     * layout must keep all of these ids.
     */
    @UiThread
    public CurriculumRefundActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        target.refundCommentEtContent = Utils.findRequiredViewAsType(source, R.id.refund_comment_et_content, "field 'refundCommentEtContent'", EditText.class);
        target.refundCommentTvContentNum = Utils.findRequiredViewAsType(source, R.id.refund_comment_tv_content_num, "field 'refundCommentTvContentNum'", TextView.class);
        target.refundCommentRecyclePic = Utils.findRequiredViewAsType(source, R.id.refund_comment_recycle_pic, "field 'refundCommentRecyclePic'", XRecyclerView.class);
        // The confirm button is both a field and a click source, so it is looked up once, cast
        // into the field and kept in confirmView for unbind.
        view = Utils.findRequiredView(source, R.id.refund_comment_tv_confirm, "field 'refundCommentTvConfirm' and method 'onViewClicked'");
        target.refundCommentTvConfirm = Utils.castView(view, R.id.refund_comment_tv_confirm, "field 'refundCommentTvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back icon has no field; it is kept only so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topTvTitleMiddle = null;
        target.refundCommentEtContent = null;
        target.refundCommentTvContentNum = null;
        target.refundCommentRecyclePic = null;
        target.refundCommentTvConfirm = null;

        // The listeners hold the activity through the constructor parameter, so removing them
        // stops clicks from reaching it after unbinding.
        confirmView.setOnClickListener(null);
        confirmView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
