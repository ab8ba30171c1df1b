/*
 * Lists article titles and flags the first row with a new mark. onBindViewHolder reads the
 * RowsBean for the position from b, sets its title, shows or hides mIvNew, and attaches a click
 * listener to mArticleLayout that reports the tap through d().a with code 0.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.HotArticleResult;

public class HotArticleAdapter extends cn.droidlover.xdroidmvp.a.a_2<HotArticleResult.RowsBean, HotArticleAdapter.ViewHolder> {
    public HotArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public int a() {
        return R.layout.fragment_home_article;
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HotArticleResult.RowsBean item = this.b.get(position);
        final int pos = position ;
        holder.mTvArticle.setText(item.getTitle());

        // Both branches are needed because holders are reused: without the GONE case, a holder
        // that once showed row 0 would keep the mark when it later shows another row.
        if(position == 0) holder.mIvNew.setVisibility(View.VISIBLE);//设置第一个item有new标志
        else holder.mIvNew.setVisibility(View.GONE);


        holder.mArticleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is ignored while d() returns null.
                if(d() != null)
                    d().a(pos, item, 0, holder);
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_new)
        ImageView mIvNew;
        @BindView(R.id.tv_article)
        TextView mTvArticle;
        @BindView(R.id.article_layout)
        RelativeLayout mArticleLayout;

        /**
         * The constructor is private, so only this adapter's a(View) creates holders.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }
    }
}
