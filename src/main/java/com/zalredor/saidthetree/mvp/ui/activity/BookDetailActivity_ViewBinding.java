/*
 * Connects a BookDetailActivity to its layout. The constructor looks up each required view in
 * source, stores nine of them in the activity's fields, and gives seven a click listener that
 * forwards to onViewClicked. The clickable views are also kept here so unbind can detach their
 * listeners. unbind clears the activity fields and these references, and a second call throws
 * because target is already null.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class BookDetailActivity_ViewBinding<T extends BookDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a repeat call.
   */
  protected T target;

  /**
   * This and the other view fields are kept only so unbind can remove their click listeners.
   */
  private View ivCustomerPhoneView;

  private View topIvIconRightView;

  private View bookDetailIvCollectView;

  private View topIvIconLeftView;

  private View bookDetailRlShoppingCartView;

  private View bookDetailTvAddCartView;

  private View bookDetailTvBuyView;
  @UiThread
  public BookDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the given field or method in its message, if the id is absent
    // from source. castView then checks the view's type, so each id must exist in the layout with
    // the expected class.
    view = Utils.findRequiredView(source, R.id.iv_customer_phone, "field 'ivCustomerPhone' and method 'onViewClicked'");
    target.ivCustomerPhone = Utils.castView(view, R.id.iv_customer_phone, "field 'ivCustomerPhone'", ImageView.class);
    ivCustomerPhoneView = view;
    // Debounced, so a quick burst of taps reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.appTitleBarRbLeft = Utils.findRequiredViewAsType(source, R.id.app_title_bar_rb_left, "field 'appTitleBarRbLeft'", RadioButton.class);
    target.appTitleBarRbRight = Utils.findRequiredViewAsType(source, R.id.app_title_bar_rb_right, "field 'appTitleBarRbRight'", RadioButton.class);
    target.appTitleBarRg = Utils.findRequiredViewAsType(source, R.id.app_title_bar_rg, "field 'appTitleBarRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_right, "field 'topIvIconRight' and method 'onViewClicked'");
    target.topIvIconRight = Utils.castView(view, R.id.top_iv_icon_right, "field 'topIvIconRight'", ImageView.class);
    topIvIconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_detail_iv_collect, "field 'bookDetailIvCollect' and method 'onViewClicked'");
    target.bookDetailIvCollect = Utils.castView(view, R.id.book_detail_iv_collect, "field 'bookDetailIvCollect'", ImageView.class);
    bookDetailIvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bookDetailVp = Utils.findRequiredViewAsType(source, R.id.book_detail_vp, "field 'bookDetailVp'", ViewPager.class);
    target.bookDetailTvCartCount = Utils.findRequiredViewAsType(source, R.id.book_detail_tv_cart_count, "field 'bookDetailTvCartCount'", TextView.class);
    // This id and the three after it have no activity field and are looked up only to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_detail_rl_shopping_cart, "method 'onViewClicked'");
    bookDetailRlShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_detail_tv_add_cart, "method 'onViewClicked'");
    bookDetailTvAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_detail_tv_buy, "method 'onViewClicked'");
    bookDetailTvBuyView = view;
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
    // Guards against a second unbind; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views so they do not outlive the binding.
    target.ivCustomerPhone = null;
    target.topTvTitleMiddle = null;
    target.appTitleBarRbLeft = null;
    target.appTitleBarRbRight = null;
    target.appTitleBarRg = null;
    target.topIvIconRight = null;
    target.bookDetailIvCollect = null;
    target.bookDetailVp = null;
    target.bookDetailTvCartCount = null;

    // Each listener is removed before its view reference is dropped, because the listener holds
    // target.
    ivCustomerPhoneView.setOnClickListener(null);
    ivCustomerPhoneView = null;
    topIvIconRightView.setOnClickListener(null);
    topIvIconRightView = null;
    bookDetailIvCollectView.setOnClickListener(null);
    bookDetailIvCollectView = null;
    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;
    bookDetailRlShoppingCartView.setOnClickListener(null);
    bookDetailRlShoppingCartView = null;
    bookDetailTvAddCartView.setOnClickListener(null);
    bookDetailTvAddCartView = null;
    bookDetailTvBuyView.setOnClickListener(null);
    bookDetailTvBuyView = null;

    // Cleared last so the guard above fires on any later call.
    this.target = null;
  }
}
