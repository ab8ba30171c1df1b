/*
 * Connects a SettingActivity to its inflated layout. The constructor finds two text views and
 * assigns them into the activity's fields. It then finds six clickable views and forwards each
 * click, with the tapped view, to the activity's onViewClicked. The clickable views are kept in
 * private fields so unbind can detach their listeners. unbind then nulls the activity's fields and
 * the stored target, and may be called only once.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards; unbind uses that null to detect a second call.
   */
  protected T target;

  private View viewTopIvIconLeft;

  private View viewSettingPasswordManagerLl;

  private View viewSettingUserManagerBindLl;

  private View viewSettingFeedbackLl;

  private View viewSettingClearCacheLl;

  private View viewSettingLogoutTv;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.settingCacheCountTv = Utils.findRequiredViewAsType(source, R.id.setting_cache_count_tv, "field 'settingCacheCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    viewTopIvIconLeft = view;
    // The debouncing listener suppresses rapid repeated taps. Each view passes itself as v, so
    // onViewClicked can tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_password_manager_ll, "method 'onViewClicked'");
    viewSettingPasswordManagerLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_user_manager_bind_ll, "method 'onViewClicked'");
    viewSettingUserManagerBindLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback_ll, "method 'onViewClicked'");
    viewSettingFeedbackLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_cache_ll, "method 'onViewClicked'");
    viewSettingClearCacheLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout_tv, "method 'onViewClicked'");
    viewSettingLogoutTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.settingCacheCountTv = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the activity.
    viewTopIvIconLeft.setOnClickListener(null);
    viewTopIvIconLeft = null;
    viewSettingPasswordManagerLl.setOnClickListener(null);
    viewSettingPasswordManagerLl = null;
    viewSettingUserManagerBindLl.setOnClickListener(null);
    viewSettingUserManagerBindLl = null;
    viewSettingFeedbackLl.setOnClickListener(null);
    viewSettingFeedbackLl = null;
    viewSettingClearCacheLl.setOnClickListener(null);
    viewSettingClearCacheLl = null;
    viewSettingLogoutTv.setOnClickListener(null);
    viewSettingLogoutTv = null;

    this.target = null;
  }
}
