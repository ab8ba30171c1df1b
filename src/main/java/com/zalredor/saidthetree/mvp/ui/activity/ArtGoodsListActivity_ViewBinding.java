/*
 * Wires ArtGoodsListActivity's annotated fields and its back-button click to the inflated views.
 * The constructor looks up each view by id and writes it straight into the activity's fields, so
 * those fields must stay non-private. unbind clears the fields and the click listener again.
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

public class ArtGoodsListActivity_ViewBinding<T extends ArtGoodsListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View viewTopIvIconLeft;

  @UiThread
  public ArtGoodsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.layoutAppXRecyclerContent = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'layoutAppXRecyclerContent'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    viewTopIvIconLeft = view;
    // The debouncing listener sends clicks on the back icon to onViewClicked.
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
    // A second call to unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.layoutAppXRecyclerContent = null;

    // Detaching the listener drops the view's reference to the captured target activity.
    viewTopIvIconLeft.setOnClickListener(null);
    viewTopIvIconLeft = null;

    this.target = null;
  }
}
