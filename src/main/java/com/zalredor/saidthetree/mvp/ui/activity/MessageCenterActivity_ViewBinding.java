/*
 * Binds MessageCenterActivity's title text, tab layout and pager to its fields. A debounced click
 * on the top-left icon is forwarded to onViewClicked, which takes no arguments. Every id is
 * required, so a missing view fails construction with IllegalStateException. unbind may run once:
 * it nulls the three fields, removes the listener whose anonymous class holds the activity, and
 * clears target so that a second call throws.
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

public class MessageCenterActivity_ViewBinding<T extends MessageCenterActivity> implements Unbinder {
  protected T target;

  private View viewTopIvIconLeft;

  @UiThread
  public MessageCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.orderTabTl = Utils.findRequiredViewAsType(source, R.id.order_tab_tl, "field 'orderTabTl'", TabLayout.class);
    target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", NoScrollViewPager.class);
    // The icon has no activity field. Its view is kept here only so that unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    viewTopIvIconLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.orderTabTl = null;
    target.orderVp = null;

    viewTopIvIconLeft.setOnClickListener(null);
    viewTopIvIconLeft = null;

    this.target = null;
  }
}
