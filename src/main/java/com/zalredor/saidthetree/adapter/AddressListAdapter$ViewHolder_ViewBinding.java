/*
 * Fills the seven view fields of an AddressListAdapter.ViewHolder from its item view, and clears
 * them again later. The constructor looks up each view by id in source and stores it on target.
 * ButterKnife's Utils fails the lookup if an id is missing or the view is of another type. unbind
 * then nulls the same seven fields and drops its reference to target.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class AddressListAdapter$ViewHolder_ViewBinding<T extends AddressListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread; each quoted field name is used only in the message that a failed
   * lookup raises.
   */
  @UiThread
  public AddressListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemAddTvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_add_tv_name, "field 'itemAddTvName'", TextView.class);
    target.itemAddTvMobile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_add_tv_mobile, "field 'itemAddTvMobile'", TextView.class);
    target.itemAddTvAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_add_tv_address, "field 'itemAddTvAddress'", TextView.class);
    target.itemAddCbDefault = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_add_cb_default, "field 'itemAddCbDefault'", CheckBox.class);
    target.itemAddTvDefault = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_add_tv_default, "field 'itemAddTvDefault'", TextView.class);
    target.itemAddTvEdit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_add_tv_edit, "field 'itemAddTvEdit'", TextView.class);
    target.itemAddTvDelete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_add_tv_delete, "field 'itemAddTvDelete'", TextView.class);
  }

  /**
   * Subclasses that override this must call it. A second call finds target null and throws, so
   * unbind runs once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemAddTvName = null;
    target.itemAddTvMobile = null;
    target.itemAddTvAddress = null;
    target.itemAddCbDefault = null;
    target.itemAddTvDefault = null;
    target.itemAddTvEdit = null;
    target.itemAddTvDelete = null;

    this.target = null;
  }
}
