/*
 * Butter Knife binding for InputLogisticsOrderActivity. The constructor finds each required view
 * in source, casts it to its declared type and stores it in the matching activity field. The
 * confirm button and the left top icon each get a debounced listener that forwards the clicked
 * view to onViewClicked, which tells them apart by id. unbind nulls every field and listener, and
 * a second call throws.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class InputLogisticsOrderActivity_ViewBinding<T extends InputLogisticsOrderActivity> implements Unbinder {
  protected T target;

  /**
   * These two views hold listeners and are kept so unbind can detach them.
   */
  private View viewInputLogisticsTvConfirm;

  private View viewTopIvIconLeft;

  @UiThread
  public InputLogisticsOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.inputLogisticsTvName = Utils.findRequiredViewAsType(source, R.id.input_logistics_tv_name, "field 'inputLogisticsTvName'", TextView.class);
    target.inputLogisticsTvMobile = Utils.findRequiredViewAsType(source, R.id.input_logistics_tv_mobile, "field 'inputLogisticsTvMobile'", TextView.class);
    target.inputLogisticsTvAddress = Utils.findRequiredViewAsType(source, R.id.input_logistics_tv_address, "field 'inputLogisticsTvAddress'", TextView.class);
    target.inputLogisticsEtCompany = Utils.findRequiredViewAsType(source, R.id.input_logistics_et_company, "field 'inputLogisticsEtCompany'", EditText.class);
    target.inputLogisticsEtOrderNo = Utils.findRequiredViewAsType(source, R.id.input_logistics_et_order_no, "field 'inputLogisticsEtOrderNo'", EditText.class);
    // The confirm view is both a field and a click source, so it is looked up once and then cast
    // to TextView. The description string names both uses so a lookup failure can report them.
    view = Utils.findRequiredView(source, R.id.input_logistics_tv_confirm, "field 'inputLogisticsTvConfirm' and method 'onViewClicked'");
    target.inputLogisticsTvConfirm = Utils.castView(view, R.id.input_logistics_tv_confirm, "field 'inputLogisticsTvConfirm'", TextView.class);
    viewInputLogisticsTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon has no activity field; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    viewTopIvIconLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, this check makes repeated unbind calls fail instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.inputLogisticsTvName = null;
    target.inputLogisticsTvMobile = null;
    target.inputLogisticsTvAddress = null;
    target.inputLogisticsEtCompany = null;
    target.inputLogisticsEtOrderNo = null;
    target.inputLogisticsTvConfirm = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are already
    // null.
    viewInputLogisticsTvConfirm.setOnClickListener(null);
    viewInputLogisticsTvConfirm = null;
    viewTopIvIconLeft.setOnClickListener(null);
    viewTopIvIconLeft = null;

    this.target = null;
  }
}
