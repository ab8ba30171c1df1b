/*
 * Connects ReadingAloudActivity to its layout by finding nine required views under source,
 * checking each one's type and storing it in the matching activity field. No click listeners are
 * set here; the activity wires its own in a(Bundle) and setupRecycler. unbind clears all nine
 * fields and the target, and a second call throws IllegalStateException because target is then
 * null.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.TextImageView;

public class ReadingAloudActivity_ViewBinding<T extends ReadingAloudActivity> implements Unbinder {
  /**
   * Set to null by unbind, which uses that state to reject a repeated call.
   */
  protected T target;

  /**
   * target need not be final here because no anonymous listener captures it.
   */
  @UiThread public ReadingAloudActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // contain all nine views.
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'mBtnLeft'", TextImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'mBtnRight'", TextImageView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", LinearLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.sort_scrollview, "field 'mScrollview'", HorizontalScrollView.class);
    target.mReadingRecycler = Utils.findRequiredViewAsType(source, R.id.reading_recycler, "field 'mReadingRecycler'", XRecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", FrameLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  /**
   * Only fields are cleared, because this binding set no listeners and so has none to detach.
   */
  @CallSuper @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnLeft = null;
    target.mToolbarTitle = null;
    target.mBtnRight = null;
    target.mToolBar = null;
    target.mScrollview = null;
    target.mReadingRecycler = null;
    target.mSwipeLayout = null;
    target.mEmptyView = null;
    target.mTvEmpty = null;

    this.target = null;
  }
}
