/*
 * Binds ShoppingCartActivity's views the way ButterKnife does. The constructor looks up each
 * required view in source, casts it into the target's fields, and routes clicks on four views to
 * onViewClicked through debouncing listeners. It keeps the clicked views so that unbind can detach
 * their listeners, null the target's fields and mark itself cleared. Construct it once and unbind
 * it at most once.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;

public class ShoppingCartActivity_ViewBinding<T extends ShoppingCartActivity> implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what makes a second unbind throw.
   */
  protected T target;

  /**
   * These click-view references are kept only so unbind can detach their listeners.
   */
  private View topRightView;

  private View submitView;

  private View leftIconView;

  private View selectAllView;

  @UiThread
  public ShoppingCartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    topRightView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutAppXRecyclerContent = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'layoutAppXRecyclerContent'", XRecyclerContentLayout.class);
    target.shoppingCartSelectCb = Utils.findRequiredViewAsType(source, R.id.shopping_cart_select_cb, "field 'shoppingCartSelectCb'", CheckBox.class);
    target.shoppingCartTvSumPrice = Utils.findRequiredViewAsType(source, R.id.shopping_cart_tv_sum_price, "field 'shoppingCartTvSumPrice'", TextView.class);
    target.shoppingCartLlPrice = Utils.findRequiredViewAsType(source, R.id.shopping_cart_ll_price, "field 'shoppingCartLlPrice'", LinearLayout.class);
    target.mBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'mBottomMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shopping_cart_tv_common_submit, "field 'shoppingCartTvCommonSubmit' and method 'onViewClicked'");
    target.shoppingCartTvCommonSubmit = Utils.castView(view, R.id.shopping_cart_tv_common_submit, "field 'shoppingCartTvCommonSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon and the select-all text get only a click listener and have no field on the
    // target.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart_select_all_tv, "method 'onViewClicked'");
    selectAllView = view;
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
    // A second call throws instead of failing on the null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topTvRight = null;
    target.layoutAppXRecyclerContent = null;
    target.shoppingCartSelectCb = null;
    target.shoppingCartTvSumPrice = null;
    target.shoppingCartLlPrice = null;
    target.mBottomMenu = null;
    target.shoppingCartTvCommonSubmit = null;

    // Detaching the listeners stops the views from keeping the activity reachable after the
    // bindings are cleared.
    topRightView.setOnClickListener(null);
    topRightView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;

    this.target = null;
  }
}
