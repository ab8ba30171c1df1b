/*
 * ButterKnife binding for WebActivity. The constructor assigns the web view, the state-controller
 * content layout and the title text to the activity's fields, and routes left-icon clicks to the
 * no-argument onViewClicked. unbind clears the fields and removes the listener.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.zalredor.saidthetree.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  private View leftIconView;

  @UiThread
  public WebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // The left icon has no field. It is kept in leftIconView only so that unbind can remove its
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, because the first call sets target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.contentLayout = null;
    target.topTvTitleMiddle = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;

    this.target = null;
  }
}
