/*
 * Connects AccountManageActivity's layout to its fields and to its click handler. The constructor
 * looks up each view by id, casts it and stores it on the target. It also routes taps on
 * tv_unbound, iv_back and tv_change_phone to onViewClicked through debouncing listeners. unbind
 * undoes all of this by clearing the fields and listeners, and it may run only once.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class AccountManageActivity_ViewBinding<T extends AccountManageActivity> implements Unbinder {
  protected T target;

  private View unboundView;

  private View backView;

  private View changePhoneView;

  @UiThread
  public AccountManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the error names the field.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    // tv_unbound is both a bound field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_unbound, "field 'tvUnbound' and method 'onViewClicked'");
    target.tvUnbound = Utils.castView(view, R.id.tv_unbound, "field 'tvUnbound'", TextView.class);
    unboundView = view;
    // The debouncing listener drops a rapid second tap, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "method 'onViewClicked'");
    changePhoneView = view;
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
    // A second unbind fails here because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMobile = null;
    target.tv1 = null;
    target.tvWx = null;
    target.tvUnbound = null;

    // Removing the listeners drops the references to target that they hold.
    unboundView.setOnClickListener(null);
    unboundView = null;
    backView.setOnClickListener(null);
    backView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;

    this.target = null;
  }
}
