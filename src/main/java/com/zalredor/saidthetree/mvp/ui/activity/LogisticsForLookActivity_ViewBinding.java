/*
 * Connects the views of the logistics layout to the fields of LogisticsForLookActivity and sends
 * clicks on the left title icon to its onViewClicked. The constructor does every lookup at bind
 * time. unbind undoes all of it and can run only once per binding.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;

public class LogisticsForLookActivity_ViewBinding<T extends LogisticsForLookActivity> implements Unbinder {
  protected T target;

  private View leftIconView;

  @UiThread
  public LogisticsForLookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws at bind time, and
    // the quoted field name appears in the message.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.logisticsTvStatue = Utils.findRequiredViewAsType(source, R.id.logistics_tv_statue, "field 'logisticsTvStatue'", TextView.class);
    target.logisticsTvCompanyId = Utils.findRequiredViewAsType(source, R.id.logistics_tv_company_id, "field 'logisticsTvCompanyId'", TextView.class);
    target.logisticsRecycleDesc = Utils.findRequiredViewAsType(source, R.id.logistics_recycle_desc, "field 'logisticsRecycleDesc'", XRecyclerContentLayout.class);
    target.logisticsIvGoodsLogo = Utils.findRequiredViewAsType(source, R.id.logistics_iv_goods_logo, "field 'logisticsIvGoodsLogo'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    leftIconView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.logisticsTvStatue = null;
    target.logisticsTvCompanyId = null;
    target.logisticsRecycleDesc = null;
    target.logisticsIvGoodsLogo = null;

    // The listener is removed because the anonymous class captures target, so the icon view would
    // otherwise keep a reference to the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;

    this.target = null;
  }
}
