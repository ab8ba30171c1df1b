/*
 * Binds areaRecycle of an IAddressCommonFragment to the view with id area_recycle, and clears it
 * again on unbind.
 */
package com.zalredor.saidthetree.mvp.ui.commonview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;

public class IAddressCommonFragment_ViewBinding<T extends IAddressCommonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IAddressCommonFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the layout has no
    // area_recycle view.
    target.areaRecycle = Utils.findRequiredViewAsType(source, R.id.area_recycle, "field 'areaRecycle'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.areaRecycle = null;

    this.target = null;
  }
}
