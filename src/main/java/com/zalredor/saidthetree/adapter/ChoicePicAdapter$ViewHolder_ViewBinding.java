/*
 * Serves ChoicePicAdapter.ViewHolder, whose picture and delete icon ChoicePicAdapter shows or
 * hides for each slot.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

/**
 * Binds the picture and the delete icon by id. unbind() clears both fields and target, and throws
 * IllegalStateException if called again.
 */
public class ChoicePicAdapter$ViewHolder_ViewBinding<T extends ChoicePicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChoicePicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if either id is missing from
    // source or is not an ImageView, so the row layout must contain both views.
    target.itemChoiceIvPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_choice_iv_pic, "field 'itemChoiceIvPic'", ImageView.class);
    target.itemChoiceIvDelete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_choice_iv_delete, "field 'itemChoiceIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemChoiceIvPic = null;
    target.itemChoiceIvDelete = null;

    // Nulling target last leaves the holder's fields without view references and marks this
    // binding as used up.
    this.target = null;
  }
}
