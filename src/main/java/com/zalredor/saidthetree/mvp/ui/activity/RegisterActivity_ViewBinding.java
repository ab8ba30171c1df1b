/*
 * Binds RegisterActivity's views to its fields and forwards clicks on the back icon, the get-code
 * text and the next button to onViewClicked(View). A view that is both a field and a click target
 * is looked up once and cast to its field type. It is also kept in this binding so unbind can
 * remove its listener. unbind nulls all six activity fields and throws if it is called twice.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View ivBackView;
  private View tvGetCodeView;
  private View relNextView;

  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so an error for a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat taps across all debouncing listeners before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    target.promptMsg = Utils.findRequiredViewAsType(source, R.id.prompt_msg, "field 'promptMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_next, "field 'relNext' and method 'onViewClicked'");
    target.relNext = Utils.castView(view, R.id.rel_next, "field 'relNext'", RelativeLayout.class);
    relNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.etLoginName = null;
    target.tvGetCode = null;
    target.etLoginCode = null;
    target.promptMsg = null;
    target.relNext = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    relNextView.setOnClickListener(null);
    relNextView = null;

    this.target = null;
  }
}
