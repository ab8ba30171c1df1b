/*
 * Fills the two view fields of an AreaAdapter.ViewHolder, the name text and the check-mark image,
 * from its item view, and nulls them again on unbind. Lookups go through ButterKnife's Utils and
 * fail when an id is missing or the view has another type.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class AreaAdapter$ViewHolder_ViewBinding<T extends AreaAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AreaAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemAreaTvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_area_tv_name, "field 'itemAreaTvName'", TextView.class);
    target.itemAreaIvChecked = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_area_iv_checked, "field 'itemAreaIvChecked'", ImageView.class);
  }

  /**
   * Overrides must call super; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemAreaTvName = null;
    target.itemAreaIvChecked = null;

    this.target = null;
  }
}
