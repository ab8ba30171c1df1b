/*
 * Binds and releases the single text view of a BuyDescAdapter row. unbind() nulls that field and
 * then target, so a repeat call throws IllegalStateException.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class BuyDescAdapter$ViewHolder_ViewBinding<T extends BuyDescAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BuyDescAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source lacks item_bug_desc_tv or if that view is not a TextView, naming the field
    // in the message.
    target.itemBugDescTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_bug_desc_tv, "field 'itemBugDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemBugDescTv = null;

    this.target = null;
  }
}
