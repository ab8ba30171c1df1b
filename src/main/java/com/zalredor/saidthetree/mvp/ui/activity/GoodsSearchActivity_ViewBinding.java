/*
 * Binds GoodsSearchActivity's annotated view fields to views under source and routes six views'
 * clicks to its single onViewClicked handler. Four clickable views (the two list toggles and the
 * two "more" rows) are both fields and click sources. The cancel button and history delete icon
 * are click-only and have no field. Each click view's untyped reference is kept in a private field
 * so unbind can detach its listener. unbind nulls every field and listener and then target, so it
 * must be called at most once.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;

public class GoodsSearchActivity_ViewBinding<T extends GoodsSearchActivity> implements Unbinder {
  protected T target;

  /**
   * These six references exist only so unbind can detach listeners; the activity never sees them.
   */
  private View searchTvBookListButtonView;

  private View searchTvArtListButtonView;

  private View searchLlGoodsMoreView;

  private View searchLlArtMoreView;

  private View appSearchCancelView;

  private View searchIvHistoryDeleteView;

  @UiThread
  public GoodsSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing, and the quoted description names
    // the field in that failure.
    target.appSearchSv = Utils.findRequiredViewAsType(source, R.id.app_search_sv, "field 'appSearchSv'", SearchView.class);
    target.searchXrvBook = Utils.findRequiredViewAsType(source, R.id.search_xrv_book, "field 'searchXrvBook'", XRecyclerView.class);
    target.searchXrvArt = Utils.findRequiredViewAsType(source, R.id.search_xrv_art, "field 'searchXrvArt'", XRecyclerView.class);
    target.searchNestedScroll = Utils.findRequiredViewAsType(source, R.id.search_nested_scroll, "field 'searchNestedScroll'", NestedScrollView.class);
    target.searchSlvHistory = Utils.findRequiredViewAsType(source, R.id.search_slv_history, "field 'searchSlvHistory'", ScrollView.class);
    // Views that are both fields and click sources are fetched untyped, cast for the field, then
    // given a debouncing listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.search_tv_book_list_button, "field 'searchTvBookListButton' and method 'onViewClicked'");
    target.searchTvBookListButton = Utils.castView(view, R.id.search_tv_book_list_button, "field 'searchTvBookListButton'", TextView.class);
    searchTvBookListButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_art_list_button, "field 'searchTvArtListButton' and method 'onViewClicked'");
    target.searchTvArtListButton = Utils.castView(view, R.id.search_tv_art_list_button, "field 'searchTvArtListButton'", TextView.class);
    searchTvArtListButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.searchArtTvNoData = Utils.findRequiredViewAsType(source, R.id.search_art_tv_no_data, "field 'searchArtTvNoData'", TextView.class);
    target.searchBookTvNoData = Utils.findRequiredViewAsType(source, R.id.search_book_tv_no_data, "field 'searchBookTvNoData'", TextView.class);
    target.searchLlHistoryDelete = Utils.findRequiredViewAsType(source, R.id.search_ll_history_delete, "field 'searchLlHistoryDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_ll_goods_more, "field 'searchLlGoodsMore' and method 'onViewClicked'");
    target.searchLlGoodsMore = Utils.castView(view, R.id.search_ll_goods_more, "field 'searchLlGoodsMore'", LinearLayout.class);
    searchLlGoodsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ll_art_more, "field 'searchLlArtMore' and method 'onViewClicked'");
    target.searchLlArtMore = Utils.castView(view, R.id.search_ll_art_more, "field 'searchLlArtMore'", LinearLayout.class);
    searchLlArtMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.searchCommonNoData = Utils.findRequiredViewAsType(source, R.id.search_common_no_data, "field 'searchCommonNoData'", LinearLayout.class);
    // The cancel button is click-only: its only reference lives in this binding, and the activity
    // closes when it is clicked.
    view = Utils.findRequiredView(source, R.id.app_search_cancel, "method 'onViewClicked'");
    appSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The delete icon differs from searchLlHistoryDelete, which is bound as a field above; only
    // this icon's click opens the confirm dialog.
    view = Utils.findRequiredView(source, R.id.search_iv_history_delete, "method 'onViewClicked'");
    searchIvHistoryDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appSearchSv = null;
    target.searchXrvBook = null;
    target.searchXrvArt = null;
    target.searchNestedScroll = null;
    target.searchSlvHistory = null;
    target.searchTvBookListButton = null;
    target.searchTvArtListButton = null;
    target.searchArtTvNoData = null;
    target.searchBookTvNoData = null;
    target.searchLlHistoryDelete = null;
    target.searchLlGoodsMore = null;
    target.searchLlArtMore = null;
    target.searchCommonNoData = null;

    // Every listener is removed before its reference is dropped; the listeners capture target, so
    // skipping this would keep the activity reachable from its views.
    searchTvBookListButtonView.setOnClickListener(null);
    searchTvBookListButtonView = null;

    searchTvArtListButtonView.setOnClickListener(null);
    searchTvArtListButtonView = null;

    searchLlGoodsMoreView.setOnClickListener(null);
    searchLlGoodsMoreView = null;

    searchLlArtMoreView.setOnClickListener(null);
    searchLlArtMoreView = null;

    appSearchCancelView.setOnClickListener(null);
    appSearchCancelView = null;

    searchIvHistoryDeleteView.setOnClickListener(null);
    searchIvHistoryDeleteView = null;

    // Nulling target last makes any later unbind call hit the check above.
    this.target = null;
  }
}
