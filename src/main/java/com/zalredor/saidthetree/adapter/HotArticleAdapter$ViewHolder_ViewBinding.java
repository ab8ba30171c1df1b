/*
 * Wires the three view fields of a HotArticleAdapter.ViewHolder to views found by id in the source
 * view: the new mark, the title text and the row layout. unbind clears all three fields and the
 * stored holder, and throws IllegalStateException if called a second time.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class HotArticleAdapter$ViewHolder_ViewBinding<T extends HotArticleAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HotArticleAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing from source, so the layout must contain all
        // three views.
        target.mIvNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'mIvNew'", ImageView.class);
        target.mTvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'mTvArticle'", TextView.class);
        target.mArticleLayout = Utils.findRequiredViewAsType(source, R.id.article_layout, "field 'mArticleLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvNew = null;
        target.mTvArticle = null;
        target.mArticleLayout = null;

        this.target = null;
    }
}
