/*
 * Binds LoginActivity to its layout in ButterKnife's style. The constructor finds each required
 * view in source, stores ten of them in the activity's fields, and attaches a debouncing click
 * listener to nine views, each of which calls onViewClicked. Every view that gets a listener is
 * also kept in a private field, so unbind can detach it. unbind clears the activity fields, the
 * listeners and finally target, so a second call throws.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Each private view field holds a clicked view so that unbind can remove its listener later.
   */
  private View viewTvCodeLogin;

  private View viewTvGetCode;

  private View viewEtLoginPwd;

  private View viewRelLogin;

  private View viewPasswordVisibility;

  private View viewIvBack;

  private View viewTvForgetWsd;

  private View viewTvPleaseRegisterGo;

  private View viewIvWx;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // description string names the field in that error.
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", AutoCompleteTextView.class);
    target.promptMsg = Utils.findRequiredViewAsType(source, R.id.prompt_msg, "field 'promptMsg'", TextView.class);
    // Views that are both fields and click targets are looked up once and then cast, so a single
    // lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
    target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    viewTvCodeLogin = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view to
    // onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The password field also gets a click listener, routed to onViewClicked like the buttons.
    view = Utils.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd' and method 'onViewClicked'");
    target.etLoginPwd = Utils.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    viewEtLoginPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    target.layWsd = Utils.findRequiredViewAsType(source, R.id.lay_wsd, "field 'layWsd'", LinearLayout.class);
    target.layCode = Utils.findRequiredViewAsType(source, R.id.lay_code, "field 'layCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_login, "field 'relLogin' and method 'onViewClicked'");
    target.relLogin = Utils.castView(view, R.id.rel_login, "field 'relLogin'", RelativeLayout.class);
    viewRelLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_visibility, "field 'passwordVisibility' and method 'onViewClicked'");
    target.passwordVisibility = Utils.castView(view, R.id.password_visibility, "field 'passwordVisibility'", ImageView.class);
    viewPasswordVisibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back, forgot-password, register and WeChat views have no activity field. Only their
    // listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_wsd, "method 'onViewClicked'");
    viewTvForgetWsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_please_register_go, "method 'onViewClicked'");
    viewTvPleaseRegisterGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onViewClicked'");
    viewIvWx = view;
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
    // A second unbind fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the activity from holding its views after unbinding.
    target.etLoginName = null;
    target.promptMsg = null;
    target.tvCodeLogin = null;
    target.tvGetCode = null;
    target.etLoginPwd = null;
    target.etLoginCode = null;
    target.layWsd = null;
    target.layCode = null;
    target.relLogin = null;
    target.passwordVisibility = null;

    // Each listener is removed before its view reference is dropped, so the views no longer reach
    // the activity through the anonymous listeners.
    viewTvCodeLogin.setOnClickListener(null);
    viewTvCodeLogin = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewEtLoginPwd.setOnClickListener(null);
    viewEtLoginPwd = null;
    viewRelLogin.setOnClickListener(null);
    viewRelLogin = null;
    viewPasswordVisibility.setOnClickListener(null);
    viewPasswordVisibility = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvForgetWsd.setOnClickListener(null);
    viewTvForgetWsd = null;
    viewTvPleaseRegisterGo.setOnClickListener(null);
    viewTvPleaseRegisterGo = null;
    viewIvWx.setOnClickListener(null);
    viewIvWx = null;

    this.target = null;
  }
}
