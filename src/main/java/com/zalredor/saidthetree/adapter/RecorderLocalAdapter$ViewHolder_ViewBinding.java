/*
 * Ties each view field of a RecorderLocalAdapter.ViewHolder to the matching view under the row's
 * root view, and later undoes it. The constructor looks up ten views by resource id below source
 * and writes them into the target holder. unbind sets the same ten fields back to null and drops
 * its own reference to the target, so each binding can be cleared only once.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class RecorderLocalAdapter$ViewHolder_ViewBinding<T extends RecorderLocalAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecorderLocalAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required. findRequiredViewAsType throws when the id is not found below
    // source or the view is not of the given class, and the quoted field name goes into that
    // error, so the layout must hold all ten ids.
    target.mIvPhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSort = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mTvListener = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_listener, "field 'mTvListener'", TextView.class);
    target.mTvComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvLike = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mTvScore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mHLine = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.h_line, "field 'mHLine'", TextView.class);
    target.mTvLocalPro = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_local_pro, "field 'mTvLocalPro'", TextView.class);
    target.mTvLocalNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_local_num, "field 'mTvLocalNum'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call fails here, because the first one ends by setting target to null.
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
