/*
 * Connects an AreaDialogFragment's close icon, tab bar and pager fields to views found in a
 * layout, and sends taps on the close icon to the fragment's onViewClicked. The constructor does
 * every lookup and listener setup at once, and unbind reverses them and may run only once per
 * binding.
 */
package com.zalredor.saidthetree.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class AreaDialogFragment_ViewBinding<T extends AreaDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Held separately from target.popIvClose so that unbind can still detach the click listener
   * after the target's field has been set to null.
   */
  private View viewPopIvClose;

  @UiThread
  public AreaDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pop_iv_close, "field 'popIvClose' and method 'onViewClicked'");
    target.popIvClose = Utils.castView(view, R.id.pop_iv_close, "field 'popIvClose'", ImageView.class);
    viewPopIvClose = view;
    // DebouncingOnClickListener drops taps that arrive before its debounce resets, so one burst of
    // taps does not call onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.popTlTable = Utils.findRequiredViewAsType(source, R.id.pop_tl_table, "field 'popTlTable'", TabLayout.class);
    target.popVpData = Utils.findRequiredViewAsType(source, R.id.pop_vp_data, "field 'popVpData'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.popIvClose = null;
    target.popTlTable = null;
    target.popVpData = null;

    viewPopIvClose.setOnClickListener(null);
    viewPopIvClose = null;

    this.target = null;
  }
}
