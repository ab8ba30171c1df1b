/*
 * Binds the photo ImageView and the six TextViews (title, sort, listener, comment, like and score)
 * of PersonReadAdapter.ViewHolder to their ids in the item layout. It clears them on unbind, so
 * the holder no longer points at the views.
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

public class PersonReadAdapter$ViewHolder_ViewBinding<T extends PersonReadAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PersonReadAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, with the field named in its message, when the id is absent from
    // source or the view has another type.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mTvListener = Utils.findRequiredViewAsType(source, R.id.tv_listener, "field 'mTvListener'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    // unbind works only once: the first call sets target to null, so any later call throws here.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mTvTitle = null;
    target.mTvSort = null;
    target.mTvListener = null;
    target.mTvComment = null;
    target.mTvLike = null;
    target.mTvScore = null;

    this.target = null;
  }
}
