/*
 * Binds the icon and name views of a ShopHeadClassifyAdapter.ViewHolder by looking both up by id
 * under source. unbind sets them and the target to null, so a second unbind throws.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class ShopHeadClassifyAdapter$ViewHolder_ViewBinding<T extends ShopHeadClassifyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopHeadClassifyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has a different type.
    target.icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.name = null;

    this.target = null;
  }
}
