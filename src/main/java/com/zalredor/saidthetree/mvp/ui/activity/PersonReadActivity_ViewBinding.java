/*
 * Fills the back button and list layout fields of a PersonReadActivity from the source view by id
 * and expected type, and sets them back to null on unbind.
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

public class PersonReadActivity_ViewBinding<T extends PersonReadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonReadActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'mBtnLeft'", TextImageView.class);
    target.mRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerLayout'", XRecyclerContentLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnLeft = null;
    target.mRecyclerLayout = null;

    this.target = null;
  }
}
