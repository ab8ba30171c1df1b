/*
 * Fills the six view fields of a ReadRinkingAdapter.ViewHolder from an item view and clears them.
 * Each id is looked up under source with Utils.findRequiredViewAsType, which throws if the view is
 * missing or of another type. unbind nulls the fields and then the target, so calling it twice
 * throws.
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

public class ReadRinkingAdapter$ViewHolder_ViewBinding<T extends ReadRinkingAdapter.ViewHolder> implements Unbinder {
  /**
   * Null after unbind; unbind checks it first.
   */
  protected T target;

  @UiThread
  public ReadRinkingAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mItemNum = Utils.findRequiredViewAsType(source, R.id.tv_item_num, "field 'mItemNum'", TextView.class);
    target.mItemPhoto = Utils.findRequiredViewAsType(source, R.id.iv_item_ranking_photo, "field 'mItemPhoto'", ImageView.class);
    target.mItemCrown = Utils.findRequiredViewAsType(source, R.id.iv_item_crown, "field 'mItemCrown'", ImageView.class);
    target.mItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mItemName'", TextView.class);
    target.mItemScore = Utils.findRequiredViewAsType(source, R.id.tv_item_score, "field 'mItemScore'", TextView.class);
    // tv_div is cast to TextView, so the divider in the layout must be a TextView.
    target.mDiv = Utils.findRequiredViewAsType(source, R.id.tv_div, "field 'mDiv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemNum = null;
    target.mItemPhoto = null;
    target.mItemCrown = null;
    target.mItemName = null;
    target.mItemScore = null;
    target.mDiv = null;

    this.target = null;
  }
}
