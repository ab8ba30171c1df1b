/*
 * Binds the views of PerfectUserInfoNextActivity's layout. The constructor stores seven views in
 * the activity's fields and gives five clickable ones a DebouncingOnClickListener that calls
 * target.onViewClicked with the clicked view, whose id selects the action there. The clickable
 * views are also kept in this binder's fields, because iv_back and tv_upload_avator have no field
 * on the activity, and unbind needs them to remove every listener. unbind clears the activity
 * fields, detaches the listeners and nulls target; calling it a second time throws.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class PerfectUserInfoNextActivity_ViewBinding<T extends PerfectUserInfoNextActivity> implements Unbinder {
  protected T target;

  private View avatorView;

  private View passwordVisibilityView;

  private View relCompleteView;

  private View ivBackView;

  private View uploadAvatorView;

  @UiThread
  public PerfectUserInfoNextActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View view1;
    // Each findRequiredView throws if the id is missing from the layout, using the quoted text to
    // name the field or method that needed it.
    view1 = Utils.findRequiredView(view, R.id.iv_avator, "field 'ivAvator' and method 'onViewClicked'");
    target.ivAvator = Utils.castView(view1, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    avatorView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.password_visibility, "field 'passwordVisibility' and method 'onViewClicked'");
    target.passwordVisibility = Utils.castView(view1, R.id.password_visibility, "field 'passwordVisibility'", ImageView.class);
    passwordVisibilityView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are only stored, not clicked, so findRequiredViewAsType finds each one and
    // checks its type in a single call.
    target.etNickname = Utils.findRequiredViewAsType(view, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(view, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.promptMsg = Utils.findRequiredViewAsType(view, R.id.prompt_msg, "field 'promptMsg'", TextView.class);
    target.tvRelComplete = Utils.findRequiredViewAsType(view, R.id.tv_rel_complete, "field 'tvRelComplete'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.rel_complete, "field 'relComplete' and method 'onViewClicked'");
    target.relComplete = Utils.castView(view1, R.id.rel_complete, "field 'relComplete'", RelativeLayout.class);
    relCompleteView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are click-only views: onViewClicked handles iv_back and tv_upload_avator by id, and
    // the activity keeps no field for them.
    view1 = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_upload_avator, "method 'onViewClicked'");
    uploadAvatorView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvator = null;
    target.passwordVisibility = null;
    target.etNickname = null;
    target.etLoginPwd = null;
    target.promptMsg = null;
    target.tvRelComplete = null;
    target.relComplete = null;

    // Listeners are removed first because each one captures target; after this, a stray click
    // cannot reach the released activity.
    avatorView.setOnClickListener(null);
    avatorView = null;
    passwordVisibilityView.setOnClickListener(null);
    passwordVisibilityView = null;
    relCompleteView.setOnClickListener(null);
    relCompleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    uploadAvatorView.setOnClickListener(null);
    uploadAvatorView = null;

    this.target = null;
  }
}
