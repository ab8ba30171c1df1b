/*
 * Shows a list of magazine issues, each row with a cover image, title and synopsis.
 * onBindViewHolder takes the entry at position from b, builds the cover address with
 * StringUtils.buildTreeTalkUrl, fills the texts and makes the row's layout clickable. A tap calls
 * d() with the position, the entry, code 0 and the holder, unless d() returns null.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzaineResultMode;
import com.zalredor.saidthetree.utils.StringUtils;

/**
 * 期刊列表RecyclerView的适配器
 * */

public class MagzineAdapter extends cn.droidlover.xdroidmvp.a.a_2<MagzaineResultMode.RowsBean,MagzineAdapter.ViewHolder> {
    public MagzineAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int a() {
        // Each row uses the fragment_magzine_list layout, so that layout must hold the four ids
        // named in ViewHolder's @BindView annotations.
        return R.layout.fragment_magzine_list;
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MagzaineResultMode.RowsBean magazine = b.get(position);

        String url = StringUtils.buildTreeTalkUrl(magazine.getImgurl());
        d_2.a().a(url, holder.ivMagazineCover, 30, new e.a_2(cn.droidlover.xdroidmvp.a_2.l, cn.droidlover.xdroidmvp.a_2.m));
        holder.tvMagazineTitle.setText(magazine.getName());
        holder.tvMagazineContent.setText(magazine.getSynopsis());
        // The listener is replaced on every bind, so a recycled holder reports the entry it shows
        // now, with the position captured at bind time.
        holder.magzineLayout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                if(d() != null){
                    d().a(position,magazine, 0,holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_magazine_title)
        TextView tvMagazineTitle;
        @BindView(R.id.iv_magazine_cover)
        ImageView ivMagazineCover;
        @BindView(R.id.tv_magazine_content)
        TextView tvMagazineContent;
        @BindView(R.id.magzine_layout)
        RelativeLayout magzineLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.e.b_2.a(this,itemView);
        }
    }
}
