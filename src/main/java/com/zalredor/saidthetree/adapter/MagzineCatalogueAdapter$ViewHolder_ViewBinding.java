/*
 * Fills the title text and clickable layout fields of a MagzineCatalogueAdapter.ViewHolder from a
 * row view and clears both in unbind, which throws IllegalStateException if called a second time.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class MagzineCatalogueAdapter$ViewHolder_ViewBinding<T extends MagzineCatalogueAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MagzineCatalogueAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups are required; a missing id or wrong view class throws an exception naming
        // the quoted field.
        target.tvCatalogue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_catalogue, "field 'tvCatalogue'", TextView.class);
        target.mCatalogueLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.catalogue_layout, "field 'mCatalogueLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCatalogue = null;
        target.mCatalogueLayout = null;

        this.target = null;
    }
}
