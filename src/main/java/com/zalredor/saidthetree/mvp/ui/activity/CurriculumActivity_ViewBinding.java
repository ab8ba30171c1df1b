/*
 * Binds the title text and recycler content layout of a CurriculumActivity to its fields and
 * routes clicks on the left icon to its no-argument onViewClicked. The icon has no field, so its
 * view is kept in backView only for unbind. unbind clears both fields, removes the listener and
 * drops the target, and a second call throws IllegalStateException.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;

public class CurriculumActivity_ViewBinding<T extends CurriculumActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public CurriculumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.layoutAppXRecyclerContent = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'layoutAppXRecyclerContent'", XRecyclerContentLayout.class);
    // The left icon is looked up only to attach the listener, so the description names a method
    // and no field.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.layoutAppXRecyclerContent = null;

    // backView is the only reference left to the icon, which is why it is kept after the
    // constructor returns.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
