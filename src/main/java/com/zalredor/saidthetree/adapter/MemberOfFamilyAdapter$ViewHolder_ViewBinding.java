/*
 * Binds the three TextViews of MemberOfFamilyAdapter.ViewHolder (name, relationship, phone) by id
 * from source. ButterKnife.bind in that holder's constructor runs this constructor, and unbind()
 * clears the three fields and target.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class MemberOfFamilyAdapter$ViewHolder_ViewBinding<T extends MemberOfFamilyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MemberOfFamilyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view is not
    // a TextView.
    target.itemMemberTvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_member_tv_name, "field 'itemMemberTvName'", TextView.class);
    target.itemMemberTvRelationship = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_member_tv_relationship, "field 'itemMemberTvRelationship'", TextView.class);
    target.itemMemberTvPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_member_tv_phone, "field 'itemMemberTvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemMemberTvName = null;
    target.itemMemberTvRelationship = null;
    target.itemMemberTvPhone = null;

    this.target = null;
  }
}
