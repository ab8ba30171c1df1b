/*
 * ButterKnife binding for CourseActivity that sets its RecyclerView, back button and toolbar title
 * fields from the layout and clears them again in unbind. No click handler is bound here; the back
 * button's listener is set in CourseActivity itself.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.TextImageView;

public class CourseActivity_ViewBinding<T extends CourseActivity> implements Unbinder {

    protected T target;

    @UiThread
    public CourseActivity_ViewBinding(T target, View view) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is absent or belongs to another
        // view type.
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mBtnLeft = Utils.findRequiredViewAsType(view, R.id.btnLeft, "field 'mBtnLeft'", TextImageView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: target is nulled at the end, so a repeat call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mBtnLeft = null;
        target.mToolbarTitle = null;

        this.target = null;
    }
}
