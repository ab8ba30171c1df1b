/*
 * Connects a PerfectUserInfoActivity to its inflated layout. The constructor looks up each view by
 * id and stores four of them in the activity's fields. It gives five clickable views a
 * DebouncingOnClickListener that forwards every click, with the clicked view, to
 * target.onViewClicked. The five clickable views are also kept in this binder's fields so that
 * unbind can detach their listeners. The constructor must run before the activity reads a bound
 * field, and unbind may run only once.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class PerfectUserInfoActivity_ViewBinding<T extends PerfectUserInfoActivity> implements Unbinder {
  protected T target;

  private View relNextView;

  private View tvBoyView;

  private View tvGirlView;

  private View backView;

  private View choiceBirthdayView;

  /**
   * Utils.findRequiredView throws when an id is absent from the layout, using the quoted
   * description in its message, so a missing view fails here rather than later as a null field.
   */
  @UiThread
  public PerfectUserInfoActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View view1;
    view1 = Utils.findRequiredView(view, R.id.rel_next, "field 'relNext' and method 'onViewClicked'");
    target.relNext = Utils.castView(view1, R.id.rel_next, "field 'relNext'", RelativeLayout.class);
    relNextView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChildBirthday = Utils.findRequiredViewAsType(view, R.id.tv_child_birthday, "field 'tvChildBirthday'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.tv_boy, "field 'tvBoy' and method 'onViewClicked'");
    target.tvBoy = Utils.castView(view1, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    tvBoyView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_girl, "field 'tvGirl' and method 'onViewClicked'");
    target.tvGirl = Utils.castView(view1, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    tvGirlView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view and the birthday row get only a click listener; the activity has no field for
    // them, so they are held just by this binder.
    view1 = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
    backView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rel_chice_birthday, "method 'onViewClicked'");
    choiceBirthdayView = view1;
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
    // The last step below clears target, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relNext = null;
    target.tvChildBirthday = null;
    target.tvBoy = null;
    target.tvGirl = null;

    // Listeners are removed before the view references are dropped; each one captures target, so
    // this stops later clicks from reaching a released activity.
    relNextView.setOnClickListener(null);
    relNextView = null;
    tvBoyView.setOnClickListener(null);
    tvBoyView = null;
    tvGirlView.setOnClickListener(null);
    tvGirlView = null;
    backView.setOnClickListener(null);
    backView = null;
    choiceBirthdayView.setOnClickListener(null);
    choiceBirthdayView = null;

    this.target = null;
  }
}
