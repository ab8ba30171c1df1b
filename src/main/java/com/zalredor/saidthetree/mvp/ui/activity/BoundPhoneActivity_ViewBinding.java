/*
 * Butter Knife binding for BoundPhoneActivity. The constructor finds each view by id in source,
 * casts it into the matching activity field, and attaches a debouncing click listener that
 * forwards to onViewClicked on six views. Those six are held in private fields so unbind can
 * remove their listeners, null the nine activity fields and drop target; a second unbind throws.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class BoundPhoneActivity_ViewBinding<T extends BoundPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View codeLayoutView;

  private View layCodeView;

  private View getCodeView;

  private View promptView;

  private View nextView;

  private View backView;

  /**
   * Every lookup is required: an id missing from source makes Utils throw, naming the field or
   * method given in the description string.
   */
  @UiThread
  public BoundPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both input fields are bound without click listeners; the activity watches their text with
    // its own watchers instead.
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", AutoCompleteTextView.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_code, "field 'rlCode' and method 'onViewClicked'");
    target.rlCode = Utils.castView(view, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    codeLayoutView = view;
    // The debouncing listener drops a click that arrives before its shared enable flag is reset on
    // the main thread, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_code, "field 'layCode' and method 'onViewClicked'");
    target.layCode = Utils.castView(view, R.id.lay_code, "field 'layCode'", LinearLayout.class);
    layCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prompt_msg, "field 'promptMsg' and method 'onViewClicked'");
    target.promptMsg = Utils.castView(view, R.id.prompt_msg, "field 'promptMsg'", TextView.class);
    promptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_next, "field 'relNext' and method 'onViewClicked'");
    target.relNext = Utils.castView(view, R.id.rel_next, "field 'relNext'", RelativeLayout.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollviewid = Utils.findRequiredViewAsType(source, R.id.scrollviewid, "field 'scrollviewid'", ScrollView.class);
    // iv_back has a click handler but no activity field, so backView is its only reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overrides must call super. It clears the activity fields first, then the six listeners, and
   * finally target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of dereferencing the
    // view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLoginName = null;
    target.etLoginCode = null;
    target.rlCode = null;
    target.layCode = null;
    target.tvGetCode = null;
    target.promptMsg = null;
    target.tvNext = null;
    target.relNext = null;
    target.scrollviewid = null;

    codeLayoutView.setOnClickListener(null);
    codeLayoutView = null;
    layCodeView.setOnClickListener(null);
    layCodeView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    promptView.setOnClickListener(null);
    promptView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
