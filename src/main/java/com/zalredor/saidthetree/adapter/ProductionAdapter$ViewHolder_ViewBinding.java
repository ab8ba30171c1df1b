/*
 * Fills the ten view fields of a ProductionAdapter.ViewHolder from an item view and clears them
 * again. The constructor looks up each id under source with Utils.findRequiredViewAsType, which
 * throws when a view is absent or of another type, and stores it on the target. unbind sets the
 * same fields to null and drops the target.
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

public class ProductionAdapter$ViewHolder_ViewBinding<T extends ProductionAdapter.ViewHolder> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind. A null value marks that the bindings
   * are already cleared, so a second unbind throws.
   */
  protected T target;

  @UiThread
  public ProductionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mTvListener = Utils.findRequiredViewAsType(source, R.id.tv_listener, "field 'mTvListener'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    // The h_line divider is cast to TextView, so that id must belong to a TextView in the layout.
    target.mHLine = Utils.findRequiredViewAsType(source, R.id.h_line, "field 'mHLine'", TextView.class);
    target.mTvLocalPro = Utils.findRequiredViewAsType(source, R.id.tv_local_pro, "field 'mTvLocalPro'", TextView.class);
    target.mTvLocalNum = Utils.findRequiredViewAsType(source, R.id.tv_local_num, "field 'mTvLocalNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mTvTitle = null;
    target.mTvSort = null;
    target.mTvListener = null;
    target.mTvComment = null;
    target.mTvLike = null;
    target.mTvScore = null;
    target.mHLine = null;
    target.mTvLocalPro = null;
    target.mTvLocalNum = null;

    this.target = null;
  }
}
