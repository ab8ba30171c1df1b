/*
 * Attaches the four views of a recommended-book row to a BookShopRecommendAdapter.ViewHolder and
 * clears them again. unbind() works once: it nulls each field and then target, and any later call
 * throws IllegalStateException.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class BookShopRecommendAdapter$ViewHolder_ViewBinding<T extends BookShopRecommendAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BookShopRecommendAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, and
    // the quoted text names the field in that error.
    target.itemBookPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_book_pic, "field 'itemBookPic'", ImageView.class);
    target.itemBookName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_book_name, "field 'itemBookName'", TextView.class);
    target.itemBookDiscount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_book_discount, "field 'itemBookDiscount'", TextView.class);
    target.itemBookPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_book_price, "field 'itemBookPrice'", TextView.class);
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

    // Clearing target last is what makes the next unbind() call hit the exception above.
    this.target = null;
  }
}
