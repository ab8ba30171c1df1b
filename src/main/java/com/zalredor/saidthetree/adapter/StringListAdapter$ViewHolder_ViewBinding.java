/*
 * Binds the single text view of a StringListAdapter.ViewHolder by id when ButterKnife.bind runs in
 * the holder. unbind clears the view and the target.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class StringListAdapter$ViewHolder_ViewBinding<T extends StringListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StringListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if item_tv_string is missing from the row view or is not a TextView.
    target.itemTvString = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_tv_string, "field 'itemTvString'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTvString = null;

    this.target = null;
  }
}
