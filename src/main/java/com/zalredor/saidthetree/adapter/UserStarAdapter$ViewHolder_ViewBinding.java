/*
 * Connects a UserStarAdapter.ViewHolder to its row by looking up star_layout, iv_photo and
 * tv_nicename in a source view. The first unbind() clears those three fields again.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class UserStarAdapter$ViewHolder_ViewBinding<T extends UserStarAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserStarAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class than
    // the one named.
    target.mStarLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.star_layout, "field 'mStarLayout'", LinearLayout.class);
    target.mIvPhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvNicename = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_nicename, "field 'mTvNicename'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() ends here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStarLayout = null;
    target.mIvPhoto = null;
    target.mTvNicename = null;

    this.target = null;
  }
}
