/*
 * Fills the five view fields of a ReadingPartAdapter.ViewHolder from an item view and clears them.
 * Each id is looked up under source with Utils.findRequiredViewAsType, which throws when the view
 * is missing or of another type. unbind nulls the fields and the target, so a second call throws.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class ReadingPartAdapter$ViewHolder_ViewBinding<T extends ReadingPartAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReadingPartAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mTvReadnum = Utils.findRequiredViewAsType(source, R.id.tv_readnum, "field 'mTvReadnum'", TextView.class);
    // rl_layout is cast to RelativeLayout; the adapter attaches its tap listener to this
    // container.
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mTvTitle = null;
    target.mTvSort = null;
    target.mTvReadnum = null;
    target.mRlLayout = null;

    this.target = null;
  }
}
