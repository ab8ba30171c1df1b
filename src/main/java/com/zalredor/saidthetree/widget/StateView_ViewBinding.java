/*
 * Connects a StateView to its layout by filling tvMsg, reLoding and ico. The reload button's
 * listener calls target.onClick, and unbind clears everything, with a second unbind throwing.
 */
package com.zalredor.saidthetree.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class StateView_ViewBinding<T extends StateView> implements Unbinder {
    protected T target;
    private View reLodingView;

    @UiThread
    public StateView_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        // The reload button is looked up once as a plain View and then cast to Button, so the same
        // instance serves as the field and as the click source. A view with that id that is not a
        // Button fails the cast.
        View view = Utils.findRequiredView(source, R.id.re_loding, "field 'reLoding' and method 'onClick'");
        target.reLoding = Utils.castView(view, R.id.re_loding, "field 'reLoding'", Button.class);
        reLodingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ico = Utils.findRequiredViewAsType(source, R.id.ico, "field 'ico'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Fields are nulled and the listener detached before target is cleared. After that, a
        // repeated unbind fails the null check.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMsg = null;
        target.reLoding = null;
        target.ico = null;

            reLodingView.setOnClickListener(null);
            reLodingView = null;

        this.target = null;
    }
}
