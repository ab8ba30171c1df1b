/*
 * Fills the three text fields of a RechargeHistoryAdapter.ViewHolder from a row view and clears
 * them. Lookups use Utils.findRequiredViewAsType, which throws when a view is missing or is not a
 * TextView. unbind nulls the fields and the target, so a second unbind throws.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class RechargeHistoryAdapter$ViewHolder_ViewBinding<T extends RechargeHistoryAdapter.ViewHolder> implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it first.
   */
  protected T target;

  @UiThread
  public RechargeHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemRechargeDate = Utils.findRequiredViewAsType(source, R.id.item_recharge_date, "field 'itemRechargeDate'", TextView.class);
    target.itemRechargeCoin = Utils.findRequiredViewAsType(source, R.id.item_recharge_coin, "field 'itemRechargeCoin'", TextView.class);
    target.itemRechargeName = Utils.findRequiredViewAsType(source, R.id.item_recharge_name, "field 'itemRechargeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemRechargeDate = null;
    target.itemRechargeCoin = null;
    target.itemRechargeName = null;

    this.target = null;
  }
}
