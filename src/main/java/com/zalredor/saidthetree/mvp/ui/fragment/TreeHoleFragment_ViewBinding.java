/*
 * Binds TreeHoleFragment's mMagzineRecycler to the layout_app_x_recycler_content view and sets it
 * back to null on unbind. target doubles as the bound flag, so a second unbind throws.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;

public class TreeHoleFragment_ViewBinding<T extends TreeHoleFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TreeHoleFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The field name differs from the id, so the quoted text in a lookup error names
        // mMagzineRecycler.
        target.mMagzineRecycler = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'mMagzineRecycler'", XRecyclerContentLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mMagzineRecycler = null;

        this.target = null;
    }
}
