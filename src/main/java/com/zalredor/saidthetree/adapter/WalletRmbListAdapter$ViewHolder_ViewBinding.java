/*
 * Connects a WalletRmbListAdapter.ViewHolder to the same three TextView ids that the coin bill row
 * uses. The first unbind() clears them.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class WalletRmbListAdapter$ViewHolder_ViewBinding<T extends WalletRmbListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WalletRmbListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not a
    // TextView.
    target.itemWalletName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_wallet_name, "field 'itemWalletName'", TextView.class);
    target.itemWalletDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_wallet_date, "field 'itemWalletDate'", TextView.class);
    target.itemWalletCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_wallet_count, "field 'itemWalletCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemWalletName = null;
    target.itemWalletDate = null;
    target.itemWalletCount = null;

    // Dropping target also releases the holder from this binding.
    this.target = null;
  }
}
