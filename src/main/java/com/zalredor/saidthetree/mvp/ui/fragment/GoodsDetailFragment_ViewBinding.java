/*
 * Binds the name, price, description web view and description list views of GoodsDetailFragment by
 * resource id, and releases them in unbind. Every lookup is required, so the layout passed as
 * source must contain all four ids with matching view types or ButterKnife throws.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class GoodsDetailFragment_ViewBinding<T extends GoodsDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.artGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.art_goods_name_tv, "field 'artGoodsNameTv'", TextView.class);
    target.artGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.art_goods_price_tv, "field 'artGoodsPriceTv'", TextView.class);
    target.artGoodsDescWb = Utils.findRequiredViewAsType(source, R.id.art_goods_desc_wb, "field 'artGoodsDescWb'", WebView.class);
    target.artGoodsDescRecycle = Utils.findRequiredViewAsType(source, R.id.art_goods_desc_recycle, "field 'artGoodsDescRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views once the bindings are
    // cleared.
    target.artGoodsNameTv = null;
    target.artGoodsPriceTv = null;
    target.artGoodsDescWb = null;
    target.artGoodsDescRecycle = null;

    this.target = null;
  }
}
