/*
 * Binds an AddressManagerActivity to its title text, its recycler content layout, and two
 * clickable views, and undoes all of this in unbind. Both clickable views get a debouncing
 * listener that forwards to the target's onViewClicked. Their raw views are kept in private fields
 * so the listeners can be removed later. unbind may run once.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;

public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the back button's listener. No target field refers to this view.
   */
  private View iconLeftView;

  private View addView;

  @UiThread
  public AddressManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups throw, with the quoted field name in
    // the message.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.layoutAppXRecyclerContent = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'layoutAppXRecyclerContent'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    iconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_tv_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target being null means unbind already ran. A second call throws instead of touching the
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.layoutAppXRecyclerContent = null;

    // Listeners are detached before the references are dropped, because each listener captures
    // target.
    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    addView.setOnClickListener(null);
    addView = null;

    this.target = null;
  }
}
