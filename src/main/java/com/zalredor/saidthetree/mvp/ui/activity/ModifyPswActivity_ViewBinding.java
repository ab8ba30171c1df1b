/*
 * Binds the views of ModifyPswActivity from a source view and routes clicks on four of them to
 * onViewClicked, then clears those links in unbind. The constructor looks up each required id,
 * casts it to the field's type and assigns it to the target. The four clickable views are also
 * kept in private fields so that unbind can detach their listeners. unbind works only once: a
 * second call finds target null and throws IllegalStateException.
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

public class ModifyPswActivity_ViewBinding<T extends ModifyPswActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value as a repeated call.
   */
  protected T target;

  /**
   * These four references exist only so unbind can remove the click listeners after the target's
   * own fields have been nulled.
   */
  private View viewIvBack;

  private View viewTvGetCode;

  private View viewRelConfirm;

  private View viewPasswordVisibility;

  @UiThread
  public ModifyPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has posted back, so a
    // fast double tap on get-code or confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are looked up and cast in a single call and are not kept here.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.layCode = Utils.findRequiredViewAsType(source, R.id.lay_code, "field 'layCode'", LinearLayout.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.layWsd = Utils.findRequiredViewAsType(source, R.id.lay_wsd, "field 'layWsd'", LinearLayout.class);
    target.promptMsg = Utils.findRequiredViewAsType(source, R.id.prompt_msg, "field 'promptMsg'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_confirm, "field 'relConfirm' and method 'onViewClicked'");
    target.relConfirm = Utils.castView(view, R.id.rel_confirm, "field 'relConfirm'", RelativeLayout.class);
    viewRelConfirm = view;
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
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields first means the activity holds no views after unbinding.
    target.ivBack = null;
    target.tvMobile = null;
    target.tvGetCode = null;
    target.tvTitle = null;
    target.etLoginCode = null;
    target.rlCode = null;
    target.layCode = null;
    target.etLoginPwd = null;
    target.rlPassword = null;
    target.layWsd = null;
    target.promptMsg = null;
    target.tvConfirm = null;
    target.relConfirm = null;
    target.passwordVisibility = null;
    target.etLoginName = null;

    // Each listener is removed before its saved view is dropped, which cuts the path from the view
    // back to target through the anonymous listener.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewRelConfirm.setOnClickListener(null);
    viewRelConfirm = null;
    viewPasswordVisibility.setOnClickListener(null);
    viewPasswordVisibility = null;

    // Cleared last, so any later unbind call fails at the null check above.
    this.target = null;
  }
}
