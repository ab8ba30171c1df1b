/*
 * Wires ArtShopDetailActivity's seven annotated view fields and its back-button click to the
 * inflated layout. The constructor looks up each view by id with the required-view helpers and
 * assigns it directly to the activity's package-visible fields, so renaming or privatising a field
 * breaks this class. unbind nulls every field, detaches the click listener and clears target, so a
 * second unbind throws.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;

public class ArtShopDetailActivity_ViewBinding<T extends ArtShopDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener set in the constructor.
   */
  private View viewArtBarIvBack;

  @UiThread
  public ArtShopDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the field, which goes into the helper's error
    // message when the id is not found in source.
    target.layoutAppXRecyclerContent = Utils.findRequiredViewAsType(source, R.id.layout_app_x_recycler_content, "field 'layoutAppXRecyclerContent'", XRecyclerContentLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.artShopHeadIv = Utils.findRequiredViewAsType(source, R.id.art_shop_head_iv, "field 'artShopHeadIv'", ImageView.class);
    target.artShopLogoIv = Utils.findRequiredViewAsType(source, R.id.art_shop_logo_iv, "field 'artShopLogoIv'", ImageView.class);
    target.artShopNameTv = Utils.findRequiredViewAsType(source, R.id.art_shop_name_tv, "field 'artShopNameTv'", TextView.class);
    target.artShopDescTv = Utils.findRequiredViewAsType(source, R.id.art_shop_desc_tv, "field 'artShopDescTv'", TextView.class);
    target.artBarTvTitle = Utils.findRequiredViewAsType(source, R.id.art_bar_tv_title, "field 'artBarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.art_bar_iv_back, "method 'onViewClicked'");
    viewArtBarIvBack = view;
    // The debouncing listener calls onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because target was cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutAppXRecyclerContent = null;
    target.appBar = null;
    target.artShopHeadIv = null;
    target.artShopLogoIv = null;
    target.artShopNameTv = null;
    target.artShopDescTv = null;
    target.artBarTvTitle = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    viewArtBarIvBack.setOnClickListener(null);
    viewArtBarIvBack = null;

    this.target = null;
  }
}
