/*
 * Binds the single image view of ItemDetailCommentPicAdapter.ViewHolder and clears it on unbind. A
 * null target marks the cleared state, so a second unbind throws.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

/**
 * Fills the single image field by id. unbind() releases it.
 */
public class ItemDetailCommentPicAdapter$ViewHolder_ViewBinding<T extends ItemDetailCommentPicAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public ItemDetailCommentPicAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws, naming the field, if item_pic_iv is absent from the row or is not an ImageView.
        target.itemPicIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_pic_iv, "field 'itemPicIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemPicIv = null;

        this.target = null;
    }
}
