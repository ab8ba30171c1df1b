/*
 * Wires ForgetWalletPasswordActivity's nine injected fields and its five clickable views. The
 * constructor looks up each required view in source by id, casts it to the field type and stores
 * it in the activity. Every click is routed to the single onViewClicked, which tells the views
 * apart by id. References to the five click sources are kept here only so that unbind can remove
 * their listeners. Unbind then nulls every injected field and the target, and a second call
 * throws.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class ForgetWalletPasswordActivity_ViewBinding<T extends ForgetWalletPasswordActivity> implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as spent.
   */
  protected T target;

  /**
   * One field per click source, each needed only by unbind to detach its listener.
   */
  private View getCodeView;

  private View firstVisibilityView;

  private View secondVisibilityView;

  private View backView;

  private View confirmView;

  @UiThread
  public ForgetWalletPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that only need a field are found with findRequiredViewAsType, which fails at bind time
    // if the layout lacks the id or the view is of a different type.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.forgetWalletPasswordPhoneTv = Utils.findRequiredViewAsType(source, R.id.forget_wallet_password_phone_tv, "field 'forgetWalletPasswordPhoneTv'", TextView.class);
    target.forgetWalletCodeEt = Utils.findRequiredViewAsType(source, R.id.forget_wallet_code_et, "field 'forgetWalletCodeEt'", EditText.class);
    target.forgetWalletPasswordFirstEt = Utils.findRequiredViewAsType(source, R.id.forget_wallet_password_first_et, "field 'forgetWalletPasswordFirstEt'", EditText.class);
    target.forgetWalletPasswordSecondEt = Utils.findRequiredViewAsType(source, R.id.forget_wallet_password_second_et, "field 'forgetWalletPasswordSecondEt'", EditText.class);
    target.forgetWalletPasswordErrorMsgTv = Utils.findRequiredViewAsType(source, R.id.forget_wallet_password_error_msg_tv, "field 'forgetWalletPasswordErrorMsgTv'", TextView.class);
    // Views that are both fields and click sources are fetched once as a View and then cast, so
    // the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.forget_wallet_get_code_tv, "field 'forgetWalletGetCodeTv' and method 'onViewClicked'");
    target.forgetWalletGetCodeTv = Utils.castView(view, R.id.forget_wallet_get_code_tv, "field 'forgetWalletGetCodeTv'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops a click that arrives in the same burst as the previous one, so
    // a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_wallet_password_first_visibility_iv, "field 'forgetWalletPasswordFirstVisibilityIv' and method 'onViewClicked'");
    target.forgetWalletPasswordFirstVisibilityIv = Utils.castView(view, R.id.forget_wallet_password_first_visibility_iv, "field 'forgetWalletPasswordFirstVisibilityIv'", ImageView.class);
    firstVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_wallet_password_second_visibility_iv, "field 'forgetWalletPasswordSecondVisibilityIv' and method 'onViewClicked'");
    target.forgetWalletPasswordSecondVisibilityIv = Utils.castView(view, R.id.forget_wallet_password_second_visibility_iv, "field 'forgetWalletPasswordSecondVisibilityIv'", ImageView.class);
    secondVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon and the confirm button are click sources only; the activity holds no field for
    // either.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_wallet_password_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    // Fails fast on a repeat call rather than dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topTvTitleMiddle = null;
    target.forgetWalletPasswordPhoneTv = null;
    target.forgetWalletCodeEt = null;
    target.forgetWalletPasswordFirstEt = null;
    target.forgetWalletPasswordSecondEt = null;
    target.forgetWalletPasswordErrorMsgTv = null;
    target.forgetWalletGetCodeTv = null;
    target.forgetWalletPasswordFirstVisibilityIv = null;
    target.forgetWalletPasswordSecondVisibilityIv = null;

    // Listeners are detached before the references are dropped, so the views stop calling into a
    // released activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    firstVisibilityView.setOnClickListener(null);
    firstVisibilityView = null;
    secondVisibilityView.setOnClickListener(null);
    secondVisibilityView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
