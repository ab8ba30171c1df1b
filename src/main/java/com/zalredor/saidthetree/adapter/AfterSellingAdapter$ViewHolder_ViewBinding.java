/*
 * Fills the five view fields of an AfterSellingAdapter.ViewHolder from its item view, and later
 * clears them. Each field is looked up by id in source through ButterKnife's Utils, which fails
 * when the id is missing or the view has another type. unbind nulls the same five fields and then
 * forgets target.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class AfterSellingAdapter$ViewHolder_ViewBinding<T extends AfterSellingAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread; each quoted field name appears only in the message of a failed lookup.
   */
  @UiThread
  public AfterSellingAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemAfterSellingTvIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_after_selling_tv_icon, "field 'itemAfterSellingTvIcon'", TextView.class);
    target.itemAfterSellingTvLogs = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_after_selling_tv_logs, "field 'itemAfterSellingTvLogs'", TextView.class);
    target.itemAfterSellingTvRemarks = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_after_selling_tv_remarks, "field 'itemAfterSellingTvRemarks'", TextView.class);
    target.itemAfterSellingTvLine = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_after_selling_tv_line, "field 'itemAfterSellingTvLine'", TextView.class);
    target.itemAfterSellingTvLine1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_after_selling_tv_line1, "field 'itemAfterSellingTvLine1'", TextView.class);
  }

  /**
   * Overrides must call super. Because target is nulled at the end, a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemAfterSellingTvIcon = null;
    target.itemAfterSellingTvLogs = null;
    target.itemAfterSellingTvRemarks = null;
    target.itemAfterSellingTvLine = null;
    target.itemAfterSellingTvLine1 = null;

    this.target = null;
  }
}
