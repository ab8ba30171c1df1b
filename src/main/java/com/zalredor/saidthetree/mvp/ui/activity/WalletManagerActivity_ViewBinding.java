/*
 * ButterKnife binding for WalletManagerActivity. The constructor assigns the tab layout, the pager
 * and the more icon to the activity's fields, and routes clicks on the more, back and notice-close
 * icons to onViewClicked(View). unbind nulls the three fields and detaches the three listeners.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.NoScrollViewPager;

public class WalletManagerActivity_ViewBinding<T extends WalletManagerActivity> implements Unbinder {
  protected T target;

  /**
   * These click views are kept only so that unbind can remove their listeners; the back and close
   * icons have no matching field.
   */
  private View moreIconView;

  private View backIconView;

  private View noticeCloseView;

  @UiThread
  public WalletManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.walletManagerTl = Utils.findRequiredViewAsType(source, R.id.wallet_manager_tl, "field 'walletManagerTl'", TabLayout.class);
    // The pager must be a NoScrollViewPager rather than a plain ViewPager, or this lookup throws.
    target.walletManagerVp = Utils.findRequiredViewAsType(source, R.id.wallet_manager_vp, "field 'walletManagerVp'", NoScrollViewPager.class);
    // The more icon is both a field and a click target, so it is looked up once and cast with
    // castView. castView throws IllegalStateException if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.wallet_manager_more_iv, "field 'walletManagerMoreIv' and method 'onViewClicked'");
    target.walletManagerMoreIv = Utils.castView(view, R.id.wallet_manager_more_iv, "field 'walletManagerMoreIv'", ImageView.class);
    moreIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_manager_back_iv, "method 'onViewClicked'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_manager_notice_close_iv, "method 'onViewClicked'");
    noticeCloseView = view;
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
    // A second unbind fails here, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.walletManagerTl = null;
    target.walletManagerVp = null;
    target.walletManagerMoreIv = null;

    moreIconView.setOnClickListener(null);
    moreIconView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    noticeCloseView.setOnClickListener(null);
    noticeCloseView = null;

    this.target = null;
  }
}
