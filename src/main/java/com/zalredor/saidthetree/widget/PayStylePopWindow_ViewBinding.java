/*
 * Fills PayStylePopWindow's three TextView fields from the inflated layout by id, and clears them
 * again on unbind.
 */
package com.zalredor.saidthetree.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class PayStylePopWindow_ViewBinding<T extends PayStylePopWindow> implements Unbinder {
  protected T target;

  @UiThread
  public PayStylePopWindow_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and its
    // message names the field.
    target.popPayStyleWx = Utils.findRequiredViewAsType(source, R.id.pop_pay_style_wx, "field 'popPayStyleWx'", TextView.class);
    target.popPayStyleAliPay = Utils.findRequiredViewAsType(source, R.id.pop_pay_style_ali_pay, "field 'popPayStyleAliPay'", TextView.class);
    target.popPayStyleCancel = Utils.findRequiredViewAsType(source, R.id.pop_pay_style_cancel, "field 'popPayStyleCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target was cleared by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popPayStyleWx = null;
    target.popPayStyleAliPay = null;
    target.popPayStyleCancel = null;

    this.target = null;
  }
}
