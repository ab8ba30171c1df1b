/*
 * Fills and clears the stringContext field of a HelpListAdapter.ViewHolder. The constructor finds
 * R.id.string_context in the source view and stores it on the holder. unbind nulls that field and
 * then the stored holder, so a second unbind on the same instance throws IllegalStateException.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class HelpListAdapter$ViewHolder_ViewBinding<T extends HelpListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HelpListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.stringContext = Utils.findRequiredViewAsType(source, R.id.string_context, "field 'stringContext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.stringContext = null;

        this.target = null;
    }
}
