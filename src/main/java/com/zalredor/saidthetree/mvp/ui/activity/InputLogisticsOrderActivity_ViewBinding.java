package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.zalredor.saidthetree.R;

/**
 * Binds seven InputLogisticsOrderActivity fields and attaches click handlers to the confirm button
 * and the back icon.
 */
public class InputLogisticsOrderActivity_ViewBinding<T extends InputLogisticsOrderActivity> implements Unbinder {
  protected T target;

  private View viewInputLogisticsTvConfirm;

  private View viewTopIvIconLeft;

  @UiThread
  public InputLogisticsOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = b_2.a(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.inputLogisticsTvName = b_2.a(source, R.id.input_logistics_tv_name, "field 'inputLogisticsTvName'", TextView.class);
    target.inputLogisticsTvMobile = b_2.a(source, R.id.input_logistics_tv_mobile, "field 'inputLogisticsTvMobile'", TextView.class);
    target.inputLogisticsTvAddress = b_2.a(source, R.id.input_logistics_tv_address, "field 'inputLogisticsTvAddress'", TextView.class);
    target.inputLogisticsEtCompany = b_2.a(source, R.id.input_logistics_et_company, "field 'inputLogisticsEtCompany'", EditText.class);
    target.inputLogisticsEtOrderNo = b_2.a(source, R.id.input_logistics_et_order_no, "field 'inputLogisticsEtOrderNo'", EditText.class);
    // The confirm view is used both as a field and as a click target, so it is looked up once and
    // reused for both.
    view = b_2.a(source, R.id.input_logistics_tv_confirm, "field 'inputLogisticsTvConfirm' and method 'onViewClicked'");
    target.inputLogisticsTvConfirm = b_2.b(view, R.id.input_logistics_tv_confirm, "field 'inputLogisticsTvConfirm'", TextView.class);
    viewInputLogisticsTvConfirm = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        // Both buttons call the same onViewClicked, which tells them apart by view id. A new
        // clickable id also needs a case there.
        target.onViewClicked(v);
      }
    });
    view = b_2.a(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    viewTopIvIconLeft = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void a() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.inputLogisticsTvName = null;
    target.inputLogisticsTvMobile = null;
    target.inputLogisticsTvAddress = null;
    target.inputLogisticsEtCompany = null;
    target.inputLogisticsEtOrderNo = null;
    target.inputLogisticsTvConfirm = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    viewInputLogisticsTvConfirm.setOnClickListener(null);
    viewInputLogisticsTvConfirm = null;
    viewTopIvIconLeft.setOnClickListener(null);
    viewTopIvIconLeft = null;

    this.target = null;
  }
}
