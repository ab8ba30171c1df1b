/*
 * Binds the six header views of CouseDetailFragment.ShopHeadView by resource id onto the given
 * target's fields, and clears them again in unbind. The constructor must run before the target
 * touches any of these fields, and unbind can succeed only once.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class CouseDetailFragment$ShopHeadView_ViewBinding<T extends CouseDetailFragment.ShopHeadView> implements Unbinder {
  protected T target;

  @UiThread
  public CouseDetailFragment$ShopHeadView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws an IllegalStateException naming the quoted field
    // if the id is missing from source or the view has another type.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    target.mTvCourseMoney = Utils.findRequiredViewAsType(source, R.id.tv_course_money, "field 'mTvCourseMoney'", TextView.class);
    target.mTvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'mTvCourseTime'", TextView.class);
    target.mTvCourseAddress = Utils.findRequiredViewAsType(source, R.id.tv_course_address, "field 'mTvCourseAddress'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mTvCourseName = null;
    target.mTvCourseMoney = null;
    target.mTvCourseTime = null;
    target.mTvCourseAddress = null;
    target.mWebview = null;

    this.target = null;
  }
}
