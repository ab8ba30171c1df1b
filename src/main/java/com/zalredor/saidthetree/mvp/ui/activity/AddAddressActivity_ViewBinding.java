/*
 * Connects AddAddressActivity's layout to its fields and to its click handler. The constructor
 * looks up the title, the save action, the three text inputs and the area label by id and stores
 * them on the target. It also routes taps on the save action, the area label and the back icon to
 * onViewClicked through debouncing listeners. unbind clears every field and listener so the
 * activity is no longer referenced from here, and it may run only once.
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

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  private View rightView;

  private View areaView;

  private View backView;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the error names the field.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // top_tv_right and address_add_tv_area are both fields and click sources, so each is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    rightView = view;
    // The debouncing listener drops a rapid second tap, so a quick double tap on save does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addressAddEtName = Utils.findRequiredViewAsType(source, R.id.address_add_et_name, "field 'addressAddEtName'", EditText.class);
    target.addressAddEtMobile = Utils.findRequiredViewAsType(source, R.id.address_add_et_mobile, "field 'addressAddEtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_add_tv_area, "field 'addressAddTvArea' and method 'onViewClicked'");
    target.addressAddTvArea = Utils.castView(view, R.id.address_add_tv_area, "field 'addressAddTvArea'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addressAddEtAddress = Utils.findRequiredViewAsType(source, R.id.address_add_et_address, "field 'addressAddEtAddress'", EditText.class);
    // The back icon gets only a click binding and no field.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topTvRight = null;
    target.addressAddEtName = null;
    target.addressAddEtMobile = null;
    target.addressAddTvArea = null;
    target.addressAddEtAddress = null;

    // Each listener is removed before its view reference is cleared, which drops the references to
    // target those listeners hold.
    rightView.setOnClickListener(null);
    rightView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
