/*
 * Fills the money text and parent layout fields of a RechargeMealAdapter.ViewHolder from a row
 * view and clears them. Lookups use Utils.findRequiredViewAsType, which throws on a missing or
 * wrongly typed view. unbind nulls both fields and the target, so a second unbind throws.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class RechargeMealAdapter$ViewHolder_ViewBinding<T extends RechargeMealAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeMealAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemRechargeMoney = Utils.findRequiredViewAsType(source, R.id.item_recharge_money, "field 'itemRechargeMoney'", TextView.class);
    // The tile background is restyled through this parent layout.
    target.itemRechargeLlParents = Utils.findRequiredViewAsType(source, R.id.item_recharge_ll_parents, "field 'itemRechargeLlParents'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemRechargeMoney = null;
    target.itemRechargeLlParents = null;

    this.target = null;
  }
}
