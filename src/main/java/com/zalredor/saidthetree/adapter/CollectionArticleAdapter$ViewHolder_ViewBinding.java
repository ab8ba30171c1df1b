/*
 * Holds the five views of a collected-article row on a CollectionArticleAdapter.ViewHolder between
 * construction and unbind(). The constructor resolves each id in source and stores the view in the
 * holder's matching field. unbind() reverses this and can run only once, because it clears target
 * and then rejects a null target on the next call.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class CollectionArticleAdapter$ViewHolder_ViewBinding<T extends CollectionArticleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionArticleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call throws when source has no view with the id or the view's type differs, and the
    // message uses the quoted field name. The collect icon is bound as an ImageView and the rest
    // as TextViews.
    target.itemCollectTvArticleTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_collect_tv_article_title, "field 'itemCollectTvArticleTitle'", TextView.class);
    target.itemCollectTvArticleContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_collect_tv_article_content, "field 'itemCollectTvArticleContent'", TextView.class);
    target.itemCollectTvArticleCommentNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_collect_tv_article_comment_num, "field 'itemCollectTvArticleCommentNum'", TextView.class);
    target.itemCollectIvArticleCollect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_collect_iv_article_collect, "field 'itemCollectIvArticleCollect'", ImageView.class);
    target.itemCollectTvArticleCollectNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_collect_tv_article_collect_num, "field 'itemCollectTvArticleCollectNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemCollectTvArticleTitle = null;
    target.itemCollectTvArticleContent = null;
    target.itemCollectTvArticleCommentNum = null;
    target.itemCollectIvArticleCollect = null;
    target.itemCollectTvArticleCollectNum = null;

    this.target = null;
  }
}
