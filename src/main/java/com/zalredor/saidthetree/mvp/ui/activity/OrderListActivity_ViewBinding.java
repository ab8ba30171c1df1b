/*
 * Connects OrderListActivity's three annotated view fields and its back-click handler to views
 * found in a source view, and undoes that in unbind. The activity's fields stay null until this
 * constructor has run.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.NoScrollViewPager;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public OrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view is of another
    // type, so the layout and field types must agree.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.orderTabTl = Utils.findRequiredViewAsType(source, R.id.order_tab_tl, "field 'orderTabTl'", TabLayout.class);
    target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", NoScrollViewPager.class);
    // The back icon's click goes to onViewClicked through a debouncing listener, which drops a
    // click that follows another in quick succession.
    backView = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first nulled target; clearing the fields and the listener
    // lets the activity and its views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTvTitleMiddle = null;
    target.orderTabTl = null;
    target.orderVp = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
