/*
 * Connects a WalletPopWindows to its popup layout by sending clicks on the history and help
 * entries to target.onViewClicked. unbind detaches both listeners and clears the target, with a
 * second unbind throwing.
 */
package com.zalredor.saidthetree.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class WalletPopWindows_ViewBinding<T extends WalletPopWindows> implements Unbinder {
    protected T target;
    private View historyView;
    private View helpView;

    @UiThread
    public WalletPopWindows_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.pop_wallet_ll_history, "method 'onViewClicked'");
        historyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pop_wallet_ll_help, "method 'onViewClicked'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is cleared last, so a repeated call fails the null check.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


            historyView.setOnClickListener(null);
            historyView = null;
            helpView.setOnClickListener(null);
            helpView = null;

        this.target = null;
    }
}
