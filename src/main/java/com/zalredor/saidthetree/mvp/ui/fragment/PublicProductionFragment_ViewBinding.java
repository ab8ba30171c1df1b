/*
 * Binds PublicProductionFragment's single list layout from the inflated view and clears it on
 * unbind. Since target is null after the first unbind, a second call throws.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;

public class PublicProductionFragment_ViewBinding<T extends PublicProductionFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PublicProductionFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no xrecycler_layout or that view is not an
        // XRecyclerContentLayout.
        target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mXrecyclerLayout = null;

        this.target = null;
    }
}
