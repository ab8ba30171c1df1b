/*
 * Binds the back button and the list container from the root view into the activity's fields,
 * throwing if either id is missing or of another type. Unbind nulls both fields, and a second
 * unbind throws because target is cleared last.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.TextImageView;

public class ReadRankingActivity_ViewBinding<T extends ReadRankingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReadRankingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'mBtnLeft'", TextImageView.class);
    target.mXrecyclerLayout = Utils.findRequiredViewAsType(source, R.id.xrecycler_layout, "field 'mXrecyclerLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind has completed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnLeft = null;
    target.mXrecyclerLayout = null;

    this.target = null;
  }
}
