/*
 * Fills the cover image, title, synopsis text and clickable layout fields of a
 * MagzineAdapter.ViewHolder from a row view, and clears them in unbind. unbind may run only once
 * per instance; a second call throws because target is already null.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class MagzineAdapter$ViewHolder_ViewBinding<T extends MagzineAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MagzineAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw an
        // IllegalStateException naming the quoted field.
        target.ivMagazineCover = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_magazine_cover, "field 'ivMagazineCover'", ImageView.class);
        target.tvMagazineTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_magazine_title, "field 'tvMagazineTitle'", TextView.class);
        target.tvMagazineContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_magazine_content, "field 'tvMagazineContent'", TextView.class);
        target.magzineLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.magzine_layout, "field 'magzineLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivMagazineCover = null;
        target.tvMagazineTitle = null;
        target.tvMagazineContent = null;
        target.magzineLayout = null;

        this.target = null;
    }
}
