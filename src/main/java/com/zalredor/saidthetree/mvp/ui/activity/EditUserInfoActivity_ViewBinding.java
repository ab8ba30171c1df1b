/*
 * Binds EditUserInfoActivity's title, save button, edit field and counter fields to views under a
 * source view, and sends save-button and back-icon clicks to onViewClicked(View). unbind nulls
 * those fields, detaches both listeners and clears target, so calling it twice throws.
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

import com.zalredor.saidthetree.R;

public class EditUserInfoActivity_ViewBinding<T extends EditUserInfoActivity> implements Unbinder {
    protected T target;

    private View topTvRightView;
    private View leftIconView;

    @UiThread
    public EditUserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
        // The save button is both a field and a click source, so it is found once as a View and
        // then cast to TextView.
        view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
        target.topTvRight = Utils.castView(view,R.id.top_tv_right,"field 'topTvRight'", TextView.class);
        topTvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A missing id or wrong view type makes the constructor throw, with the field named in the
        // message.
        target.editUserInfoEtContext = Utils.findRequiredViewAsType(source, R.id.edit_user_info_et_context, "field 'editUserInfoEtContext'", EditText.class);
        target.editUserInfoTvContextNum = Utils.findRequiredViewAsType(source, R.id.edit_user_info_tv_context_num, "field 'editUserInfoTvContextNum'", TextView.class);

        view = Utils.findRequiredView(source,R.id.top_iv_icon_left, "method 'onViewClicked'");
        leftIconView = view;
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
        T target = this.target;
        // A second unbind fails here instead of on the nulled view references below.
        if (target== null) throw new IllegalStateException("Bindings already cleared.");

        target.topTvTitleMiddle=null;
        target.topTvRight=null;
        target.editUserInfoEtContext=null;
        target.editUserInfoTvContextNum=null;


        // Detaching the listeners removes their references to target, so the views stop keeping
        // the activity reachable.
        topTvRightView.setOnClickListener(null);
        topTvRightView = null;

        leftIconView.setOnClickListener(null);
        leftIconView = null;

        this.target= null;
    }
}
