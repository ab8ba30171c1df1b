/*
 * Binds the image, name and price views of a collected-goods row to a
 * CollectionGoodsAdapter.ViewHolder. unbind() releases them once and throws IllegalStateException
 * on a repeat call.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class CollectionGoodsAdapter$ViewHolder_ViewBinding<T extends CollectionGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source lacks any of these ids or a view has a different type than requested,
    // naming the field in the message.
    target.itemCollectGoodsImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_collect_goods_img, "field 'itemCollectGoodsImg'", ImageView.class);
    target.itemCollectGoodsName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_collect_goods_name, "field 'itemCollectGoodsName'", TextView.class);
    target.itemCollectGoodsPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_collect_goods_price, "field 'itemCollectGoodsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemCollectGoodsImg = null;
    target.itemCollectGoodsName = null;
    target.itemCollectGoodsPrice = null;

    // Clearing target after the fields makes the null check above the guard against repeat calls.
    this.target = null;
  }
}
