/*
 * Wires the CheckBox field of MemberTypeAdapter.ViewHolder to the view with id item_member_cb_type
 * in the item layout. It clears that field again on unbind, so the holder stops pointing at the
 * view.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class MemberTypeAdapter$ViewHolder_ViewBinding<T extends MemberTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MemberTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemMemberCbType = Utils.findRequiredViewAsType(source, R.id.item_member_cb_type, "field 'itemMemberCbType'", CheckBox.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemMemberCbType = null;

    this.target = null;
  }
}
