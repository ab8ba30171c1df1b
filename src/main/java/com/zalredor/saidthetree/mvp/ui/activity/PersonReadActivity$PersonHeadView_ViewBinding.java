/*
 * Fills the four header fields of a PersonReadActivity.PersonHeadView from the source view by
 * resource id and expected type, and sets them back to null on unbind.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class PersonReadActivity$PersonHeadView_ViewBinding<T extends PersonReadActivity.PersonHeadView> implements Unbinder {
  protected T target;

  @UiThread
  public PersonReadActivity$PersonHeadView_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws at construction if an id is missing or its view has a
    // different type, so the header layout must contain all four ids.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mTvName = null;
    target.mTvNickname = null;
    target.mTvAll = null;

    this.target = null;
  }
}
