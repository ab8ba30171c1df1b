/*
 * Shows CollectionArticleResult.RowsBean entries as rows with a title, synopsis, collect count and
 * comment count, each passed through AppUtils.emptyIfBlank before display. onBindViewHolder reads
 * the entry from b at position, fills the texts, and sets two listeners that call d().a when d()
 * is non-null: code 2001 for the row and 2002 for the collect icon. ViewHolder binds its five
 * views with ButterKnife.bind.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.CollectionArticleResult;
import com.zalredor.saidthetree.utils.AppUtils;

public class CollectionArticleAdapter extends cn.droidlover.xdroidmvp.a.a_2<CollectionArticleResult.RowsBean, CollectionArticleAdapter.ViewHolder> {

    public CollectionArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CollectionArticleResult.RowsBean item = b.get(position);

        holder.itemCollectTvArticleTitle.setText(AppUtils.emptyIfBlank(item.getTitle()));
        holder.itemCollectTvArticleContent.setText(AppUtils.emptyIfBlank(item.getSynopsis()));
        holder.itemCollectTvArticleCollectNum.setText(AppUtils.emptyIfBlank(item.getCollectnum()));
        holder.itemCollectTvArticleCommentNum.setText(AppUtils.emptyIfBlank(item.getCommentnum()));

        // Listeners are set again on each bind because holders are reused. Each anonymous class
        // keeps the position and item from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, item, 2001, holder);
                }
            }
        });

        // The icon has its own listener, so a tap on it reports 2002 and does not also reach the
        // row's 2001 listener. The receiver can tell the two apart only by that code, since
        // position, item and holder are the same.
        holder.itemCollectIvArticleCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, item, 2002, holder);
                }
            }
        });

    }

    @Override
    public int a() {
        return R.layout.item_collect_article;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_collect_tv_article_title)
        TextView itemCollectTvArticleTitle;
        @BindView(R.id.item_collect_tv_article_content)
        TextView itemCollectTvArticleContent;
        @BindView(R.id.item_collect_tv_article_comment_num)
        TextView itemCollectTvArticleCommentNum;
        @BindView(R.id.item_collect_iv_article_collect)
        ImageView itemCollectIvArticleCollect;
        @BindView(R.id.item_collect_tv_article_collect_num)
        TextView itemCollectTvArticleCollectNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
