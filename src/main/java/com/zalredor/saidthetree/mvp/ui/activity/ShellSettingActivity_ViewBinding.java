/*
 * Binds a ShellSettingActivity to its layout. The constructor looks up eight views into the
 * activity's fields. It wires three views (the back icon, the Save text and the tips icon) to
 * onViewClicked, which receives the tapped view. Those three views are also kept privately, so
 * unbind can remove their listeners after nulling the activity's fields. unbind may run only once
 * per binding.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class ShellSettingActivity_ViewBinding<T extends ShellSettingActivity> implements Unbinder {
  protected T target;

  private View viewTopIvIconLeft;

  private View viewTopTvRight;

  private View viewShellSettingTipsIv;

  @UiThread
  public ShellSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // A view that is both a field and a click target is found once, cast to the field's type with
    // castView, which throws if the type does not match, and then given its listener.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    viewTopIvIconLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.topLlParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'topLlParents'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    viewTopTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.shellSettingTvName = Utils.findRequiredViewAsType(source, R.id.shell_setting_tv_name, "field 'shellSettingTvName'", TextView.class);
    target.shellSettingTvUnit = Utils.findRequiredViewAsType(source, R.id.shell_setting_tv_unit, "field 'shellSettingTvUnit'", TextView.class);
    target.shellSettingNumEt = Utils.findRequiredViewAsType(source, R.id.shell_setting_num_et, "field 'shellSettingNumEt'", EditText.class);
    target.shellSettingSc = Utils.findRequiredViewAsType(source, R.id.shell_setting_sc, "field 'shellSettingSc'", Switch.class);
    // The tips icon has no field in the activity, so it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.shell_setting_tips_iv, "method 'onViewClicked'");
    viewShellSettingTipsIv = view;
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
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topIvIconLeft = null;
    target.topLlParents = null;
    target.topTvRight = null;
    target.shellSettingTvName = null;
    target.shellSettingTvUnit = null;
    target.shellSettingNumEt = null;
    target.shellSettingSc = null;

    // The listeners are detached so the kept views stop calling into the activity.
    viewTopIvIconLeft.setOnClickListener(null);
    viewTopIvIconLeft = null;
    viewTopTvRight.setOnClickListener(null);
    viewTopTvRight = null;
    viewShellSettingTipsIv.setOnClickListener(null);
    viewShellSettingTipsIv = null;

    this.target = null;
  }
}
