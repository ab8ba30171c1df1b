/*
 * Binds an AddMemberOfFamilyActivity to the views under a root view and routes their clicks, then
 * undoes it in unbind. The constructor looks up each required view by id, stores five of them in
 * fields of the target, and gives three clickable views a debouncing listener that forwards to the
 * target's onViewClicked. Those three clickable views are also kept in private fields so unbind
 * can detach their listeners. Call unbind at most once, and only after the constructor has
 * finished.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;

public class AddMemberOfFamilyActivity_ViewBinding<T extends AddMemberOfFamilyActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it as the "still bound" flag.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener. The same view is also exposed on the target as
   * topTvRight.
   */
  private View topTvRightView;

  private View topIconLeftView;

  private View confirmView;

  @UiThread
  public AddMemberOfFamilyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type. The quoted text names the field in that error.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.addMemberRecycleType = Utils.findRequiredViewAsType(source, R.id.add_member_recycle_type, "field 'addMemberRecycleType'", XRecyclerView.class);
    target.addMemberEtName = Utils.findRequiredViewAsType(source, R.id.add_member_et_name, "field 'addMemberEtName'", EditText.class);
    target.addMemberEtPhone = Utils.findRequiredViewAsType(source, R.id.add_member_et_phone, "field 'addMemberEtPhone'", EditText.class);
    // top_tv_right is both a field and a click source, so the raw view is looked up once, cast for
    // the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    topTvRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every button in this binding ends in
    // the same onViewClicked, which must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // top_iv_icon_left is only a click source. No target field is set, so unbind has nothing of it
    // to clear on the target.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_member_tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here, before it could dereference the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.addMemberRecycleType = null;
    target.addMemberEtName = null;
    target.addMemberEtPhone = null;
    target.topTvRight = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // anonymous listeners that capture target.
    topTvRightView.setOnClickListener(null);
    topTvRightView = null;
    topIconLeftView.setOnClickListener(null);
    topIconLeftView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
