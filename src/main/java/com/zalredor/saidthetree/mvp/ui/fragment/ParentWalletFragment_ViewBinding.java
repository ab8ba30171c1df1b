/*
 * Binds ParentWalletFragment's views from an inflated layout and sends three clicks to its
 * onViewClicked. The constructor looks up each required view by id and assigns it to the
 * fragment's fields. It also keeps the clickable views so unbind can later detach their listeners.
 * After unbind the fragment's fields are null, and a second call throws.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;

public class ParentWalletFragment_ViewBinding<T extends ParentWalletFragment> implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which also marks the bindings as cleared.
     */
    protected T target;

    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131231592;

    private View view2131231447;

    private View view2131231450;

    @UiThread
    public ParentWalletFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.parentWalletBalanceTv = Utils.findRequiredViewAsType(source, R.id.parent_wallet_balance_tv, "field 'parentWalletBalanceTv'", TextView.class);
        target.layoutAppXRecyclerContent = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'layoutAppXRecyclerContent'", XRecyclerContentLayout.class);
        target.walletManagerNoticeLl = Utils.findRequiredViewAsType(source, R.id.wallet_manager_notice_ll, "field 'walletManagerNoticeLl'", LinearLayout.class);
        target.walletManagerNoticeDescTv = Utils.findRequiredViewAsType(source, R.id.wallet_manager_notice_desc_tv, "field 'walletManagerNoticeDescTv'", TextView.class);
        // The close icon is both a field and a click target, so it is found once, cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.wallet_manager_notice_close_iv, "field 'walletManagerNoticeCloseIv' and method 'onViewClicked'");
        target.walletManagerNoticeCloseIv = Utils.castView(view, R.id.wallet_manager_notice_close_iv, "field 'walletManagerNoticeCloseIv'", ImageView.class);
        view2131231592 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The recharge and shell exchange views are click targets only, with no matching field on
        // the fragment.
        view = Utils.findRequiredView(source, R.id.parent_wallet_recharge, "method 'onViewClicked'");
        view2131231447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.parent_wallet_shell_exchange, "method 'onViewClicked'");
        view2131231450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second unbind fails loudly instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.parentWalletBalanceTv = null;
        target.layoutAppXRecyclerContent = null;
        target.walletManagerNoticeLl = null;
        target.walletManagerNoticeDescTv = null;
        target.walletManagerNoticeCloseIv = null;

        // Each listener captures the fragment. Clearing the listeners before dropping the view
        // references stops these views from holding the fragment.
        view2131231592.setOnClickListener(null);
        view2131231592 = null;
        view2131231447.setOnClickListener(null);
        view2131231447 = null;
        view2131231450.setOnClickListener(null);
        view2131231450 = null;

        this.target = null;
    }
}
