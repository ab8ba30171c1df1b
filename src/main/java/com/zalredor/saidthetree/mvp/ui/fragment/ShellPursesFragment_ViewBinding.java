/*
 * Binds ShellPursesFragment's balance text and list layout from the inflated view, and unbind sets
 * both fields back to null. The target field marks whether the binding is still live, so a second
 * unbind throws IllegalStateException.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;

public class ShellPursesFragment_ViewBinding<T extends ShellPursesFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ShellPursesFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the layout must
        // contain both views.
        target.shellPursesTv = Utils.findRequiredViewAsType(source, R.id.shell_purses_tv, "field 'shellPursesTv'", TextView.class);
        target.layoutAppXRecyclerContent = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'layoutAppXRecyclerContent'", XRecyclerContentLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.shellPursesTv = null;
        target.layoutAppXRecyclerContent = null;

        this.target = null;
    }
}
