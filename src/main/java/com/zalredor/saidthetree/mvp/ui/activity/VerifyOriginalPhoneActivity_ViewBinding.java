/*
 * Connects VerifyOriginalPhoneActivity's view fields and click handler to an inflated layout, and
 * later releases them. Four ids give both a field and a click listener, and four give only a
 * field. The back button gets only a listener. Every listener forwards to onViewClicked. unbind
 * clears the fields, then the listeners, and finally the target, in that order.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class VerifyOriginalPhoneActivity_ViewBinding<T extends VerifyOriginalPhoneActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; unbind uses a null value to detect a second call.
   */
  protected T target;

  private View viewTvGetCode;

  private View viewEtCode;

  private View viewRlCode;

  private View viewRelNext;

  private View viewIvBack;

  @UiThread
  public VerifyOriginalPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found once with findRequiredView, then castView checks the type, so one lookup serves both
    // the field and the listener. Either step throws if the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields without a listener use a single typed lookup that also throws when the id is missing.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onViewClicked'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    viewEtCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_code, "field 'rlCode' and method 'onViewClicked'");
    target.rlCode = Utils.castView(view, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    viewRlCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layCode = Utils.findRequiredViewAsType(source, R.id.lay_code, "field 'layCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_next, "field 'relNext' and method 'onViewClicked'");
    target.relNext = Utils.castView(view, R.id.rel_next, "field 'relNext'", RelativeLayout.class);
    viewRelNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.promptMsg = Utils.findRequiredViewAsType(source, R.id.prompt_msg, "field 'promptMsg'", TextView.class);
    // The back button has no field; its view is stored only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Throws on a second call, because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGetCode = null;
    target.tvMobile = null;
    target.tvCode = null;
    target.etCode = null;
    target.rlCode = null;
    target.layCode = null;
    target.relNext = null;
    target.promptMsg = null;

    // Listeners are detached so the views no longer call onViewClicked on a target whose fields
    // are now null.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewEtCode.setOnClickListener(null);
    viewEtCode = null;
    viewRlCode.setOnClickListener(null);
    viewRlCode = null;
    viewRelNext.setOnClickListener(null);
    viewRelNext = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
