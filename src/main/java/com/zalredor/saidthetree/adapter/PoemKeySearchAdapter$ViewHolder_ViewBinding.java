/*
 * Links the keyword row holder to its single text view. The constructor finds tv_keyword in the
 * source view as a TextView and stores it in mTvKeyword. unbind clears that field and the target,
 * and throws if called again.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class PoemKeySearchAdapter$ViewHolder_ViewBinding<T extends PoemKeySearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PoemKeySearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'mTvKeyword'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvKeyword = null;

    this.target = null;
  }
}
