/*
 * Connects a search result holder to its photo, title, source and age views. Each view is looked
 * up by id in the source view with its expected widget type and stored in the holder. unbind nulls
 * all four fields and then the target, so a repeated unbind throws IllegalStateException.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class PoemSearchAdapter$ViewHolder_ViewBinding<T extends PoemSearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PoemSearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // This null check is what detects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mTvTitle = null;
    target.mTvSort = null;
    target.mTvAge = null;

    this.target = null;
  }
}
