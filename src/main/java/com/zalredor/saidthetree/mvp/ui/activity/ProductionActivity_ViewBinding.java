/*
 * Binds ProductionActivity's back button, tab layout and pager into its fields and sends clicks on
 * the back button and the toolbar title to onViewClicked. unbind nulls the fields, removes both
 * listeners and throws if it is called a second time.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.TextImageView;

public class ProductionActivity_ViewBinding<T extends ProductionActivity> implements Unbinder {
  protected T target;

  private View viewBtnLeft;

  private View viewToolbarTitle;

  @UiThread
  public ProductionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.btnLeft, "field 'mBtnLeft'", TextImageView.class);
    viewBtnLeft = view;
    // The debouncing listener ignores repeat taps until the next main-thread loop, so a double tap
    // calls finish through onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // toolbar_title is bound only for its click. The activity has no field for it, so this
    // reference is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "method 'onViewClicked'");
    viewToolbarTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnLeft = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Clearing both listeners stops the views from holding the activity after unbinding.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewToolbarTitle.setOnClickListener(null);
    viewToolbarTitle = null;

    this.target = null;
  }
}
