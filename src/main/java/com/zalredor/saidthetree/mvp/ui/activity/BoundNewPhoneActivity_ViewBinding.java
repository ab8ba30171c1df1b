/*
 * Butter Knife binding for BoundNewPhoneActivity. The constructor looks up each view by id in
 * source and casts it into the matching activity field. For six ids it also attaches a debouncing
 * click listener that forwards to onViewClicked. Those clickable views are kept in private fields
 * so that unbind can detach their listeners, clear the activity fields and drop target; after
 * that, another unbind throws.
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

public class BoundNewPhoneActivity_ViewBinding<T extends BoundNewPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity field is cleared
   * separately.
   */
  private View newPhoneView;

  private View getCodeView;

  private View codeLayoutView;

  private View promptView;

  private View completeView;

  private View backView;

  /**
   * findRequiredView throws if an id is missing from source and uses the description string in its
   * message, so every id here must exist in the inflated layout.
   */
  @UiThread
  public BoundNewPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_new_phone, "field 'etNewPhone' and method 'onViewClicked'");
    target.etNewPhone = Utils.castView(view, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    newPhoneView = view;
    // The debouncing listener drops any click that arrives before its shared enable flag is reset
    // on the main thread, so a fast double tap reaches onViewClicked only once.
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
    // Display-only views get a field but no listener, so they need no private reference for
    // unbind.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_code, "field 'rlCode' and method 'onViewClicked'");
    target.rlCode = Utils.castView(view, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    codeLayoutView = view;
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
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_complete, "field 'relComplete' and method 'onViewClicked'");
    target.relComplete = Utils.castView(view, R.id.rel_complete, "field 'relComplete'", RelativeLayout.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layCode = Utils.findRequiredViewAsType(source, R.id.lay_code, "field 'layCode'", LinearLayout.class);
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNewPhone = null;
    target.tvGetCode = null;
    target.tvCode = null;
    target.etCode = null;
    target.rlCode = null;
    target.promptMsg = null;
    target.tvComplete = null;
    target.relComplete = null;
    target.layCode = null;

    newPhoneView.setOnClickListener(null);
    newPhoneView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    codeLayoutView.setOnClickListener(null);
    codeLayoutView = null;
    promptView.setOnClickListener(null);
    promptView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
