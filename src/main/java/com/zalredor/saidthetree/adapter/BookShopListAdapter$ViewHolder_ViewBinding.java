/*
 * Connects a BookShopListAdapter.ViewHolder to the five views of its row and later detaches them.
 * The constructor fills the holder's fields from source, and unbind() undoes that exactly once; a
 * null target marks that it has already run.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class BookShopListAdapter$ViewHolder_ViewBinding<T extends BookShopListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BookShopListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // named type, and the quoted field name appears in that error.
    target.itemBookPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_book_pic, "field 'itemBookPic'", ImageView.class);
    target.itemBookName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_book_name, "field 'itemBookName'", TextView.class);
    target.itemBookDiscount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_book_discount, "field 'itemBookDiscount'", TextView.class);
    target.itemBookAuthor = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_book_author, "field 'itemBookAuthor'", TextView.class);
    target.itemBookPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_book_price, "field 'itemBookPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() sets target to null at its end, so any later call fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemBookPic = null;
    target.itemBookName = null;
    target.itemBookDiscount = null;
    target.itemBookAuthor = null;
    target.itemBookPrice = null;

    this.target = null;
  }
}
