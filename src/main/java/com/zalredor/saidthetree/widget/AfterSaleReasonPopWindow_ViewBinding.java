/*
 * Binds AfterSaleReasonPopWindow's views from an inflated layout: it assigns the recycler field,
 * routes clicks on the close icon to onViewClicked, and unbind reverses both.
 */
package com.zalredor.saidthetree.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;

public class AfterSaleReasonPopWindow_ViewBinding<T extends AfterSaleReasonPopWindow> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public AfterSaleReasonPopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing from source, naming the field or method from the
    // given string in the message; the first also checks the view's type.
    target.popAfterSaleRecycle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pop_after_sale_recycle, "field 'popAfterSaleRecycle'", XRecyclerView.class);
    closeView = butterknife.internal.Utils.findRequiredView(source, R.id.pop_after_sale_iv_close, "method 'onViewClicked'");
    closeView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(
            );
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popAfterSaleRecycle = null;

    closeView.setOnClickListener(null);
    closeView = null;
    this.target = null;
  }
}
