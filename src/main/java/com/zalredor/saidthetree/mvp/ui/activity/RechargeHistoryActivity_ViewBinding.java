/*
 * Wires a RechargeHistoryActivity to its layout. The constructor finds the title text view and the
 * recycler content layout by id and assigns them to the activity's fields. It also hooks the left
 * top icon so that a click calls the activity's no-argument onViewClicked. unbind undoes this and
 * may run only once per binding.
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

public class RechargeHistoryActivity_ViewBinding<T extends RechargeHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the left icon, because that view is not
   * assigned to any field of the activity.
   */
  private View topIconLeftView;

  @UiThread
  public RechargeHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.layoutAppXRecyclerContent = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content,
        "field 'layoutAppXRecyclerContent'", XRecyclerContentLayout.class);

    topIconLeftView = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIconLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.layoutAppXRecyclerContent = null;

    topIconLeftView.setOnClickListener(null);
    topIconLeftView = null;

    this.target = null;
  }
}
