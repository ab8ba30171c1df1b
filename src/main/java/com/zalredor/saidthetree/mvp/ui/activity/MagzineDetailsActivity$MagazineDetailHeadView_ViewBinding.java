/*
 * Looks up the four views of the magazine header layout by id in source and stores them in the
 * matching fields of a MagazineDetailHeadView; unbind clears those fields again.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class MagzineDetailsActivity$MagazineDetailHeadView_ViewBinding<T extends MagzineDetailsActivity.MagazineDetailHeadView> implements Unbinder {
  protected T target;

  @UiThread
  public MagzineDetailsActivity$MagazineDetailHeadView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if source has no view with that id or
    // the view has a different type, so the layout must contain all four ids.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPublishdate = Utils.findRequiredViewAsType(source, R.id.tv_publishdate, "field 'tvPublishdate'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding reaches this check and throws, because target was set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.tvName = null;
    target.tvPublishdate = null;
    target.tvComment = null;

    this.target = null;
  }
}
