/*
 * Fills the four view fields of a BookShopHotSellAdapter.ViewHolder from an item view and nulls
 * them again in unbind. Any subclass that overrides unbind must still call it.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class BookShopHotSellAdapter$ViewHolder_ViewBinding<T extends BookShopHotSellAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value makes a repeated unbind throw.
   */
  protected T target;

  @UiThread
  public BookShopHotSellAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws with a message naming the field if the id is missing from source
    // or its view has another type.
    target.itemBookPic = Utils.findRequiredViewAsType(source, R.id.item_book_pic, "field 'itemBookPic'", ImageView.class);
    target.itemBookName = Utils.findRequiredViewAsType(source, R.id.item_book_name, "field 'itemBookName'", TextView.class);
    target.itemBookDiscount = Utils.findRequiredViewAsType(source, R.id.item_book_discount, "field 'itemBookDiscount'", TextView.class);
    target.itemBookPrice = Utils.findRequiredViewAsType(source, R.id.item_book_price, "field 'itemBookPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemBookPic = null;
    target.itemBookName = null;
    target.itemBookDiscount = null;
    target.itemBookPrice = null;

    this.target = null;
  }
}
