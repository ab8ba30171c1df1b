/*
 * Connects the nine @BindView fields of BookDetailFragment to views in an inflated layout and
 * clears them again. The constructor looks up each id in source and casts the view to the field's
 * type. unbind sets the same fields to null and drops target, so each binding can be cleared only
 * once.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

public class BookDetailFragment_ViewBinding<T extends BookDetailFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public BookDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing from source or its view has a different
    // type, and the message names the field. The layout and these ids must therefore stay in step.
    target.bookDetailHeadPic = Utils.findRequiredViewAsType(source, R.id.book_detail_head_pic, "field 'bookDetailHeadPic'", ImageView.class);
    target.ivCustomerPhone = Utils.findRequiredViewAsType(source, R.id.iv_customer_phone, "field 'ivCustomerPhone'", ImageView.class);
    target.bookDetailName = Utils.findRequiredViewAsType(source, R.id.book_detail_name, "field 'bookDetailName'", TextView.class);
    target.bookDetailAuthor = Utils.findRequiredViewAsType(source, R.id.book_detail_author, "field 'bookDetailAuthor'", TextView.class);
    target.bookDetailDiscount = Utils.findRequiredViewAsType(source, R.id.book_detail_discount, "field 'bookDetailDiscount'", TextView.class);
    target.bookDetailPrice = Utils.findRequiredViewAsType(source, R.id.book_detail_price, "field 'bookDetailPrice'", TextView.class);
    target.bookDetailDescribe = Utils.findRequiredViewAsType(source, R.id.book_detail_describe, "field 'bookDetailDescribe'", TextView.class);
    target.bookDetailAuthorSynopsis = Utils.findRequiredViewAsType(source, R.id.book_detail_author_synopsis, "field 'bookDetailAuthorSynopsis'", TextView.class);
    target.bookDetailPressInfo = Utils.findRequiredViewAsType(source, R.id.book_detail_press_info, "field 'bookDetailPressInfo'", RecyclerViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bookDetailHeadPic = null;
    target.ivCustomerPhone = null;
    target.bookDetailName = null;
    target.bookDetailAuthor = null;
    target.bookDetailDiscount = null;
    target.bookDetailPrice = null;
    target.bookDetailDescribe = null;
    target.bookDetailAuthorSynopsis = null;
    target.bookDetailPressInfo = null;

    // Dropping target releases the fragment and marks this binding as cleared.
    this.target = null;
  }
}
