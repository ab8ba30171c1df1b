/*
 * Shows PersonReadResult.RowsBean entries as stacked rounded cards with a cover, title and source,
 * plus either stats or a score with its own tap target. bindItem styles each row by its place in
 * b, loads the cover through d_2, fills the text and wires listeners. Each listener reports
 * position, item, holder and an event code to d(). a(int) removes an entry and refreshes the list.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.PersonReadResult;
import com.zalredor.saidthetree.utils.StringUtils;

/**
 * 作品列表
 */

public class ProductionAdapter extends cn.droidlover.xdroidmvp.a.a_2<PersonReadResult.RowsBean, ProductionAdapter.ViewHolder> {


    /**
     * Display mode fixed at construction. bindItem handles only 1 and 2; other values leave the
     * stat views untouched.
     */
    private final int type;


    public ProductionAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int a() {
        return R.layout.item_production_layout;
    }

    @Override
    public ViewHolder a(View view) {
        return createViewHolder(view);
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * 删除
     */
    @Override
    public void a(int position) {
        // Missing data or a position past the end is ignored; with three entries, a(3) returns
        // without change.
        if (b == null) return;
        if (b.size() <= position) return;
        b.remove(position);
        notifyItemRemoved(position);
        // While rows remain, a full refresh restyles them, because backgrounds depend on the first
        // and last positions. For example, removing the last of three rows makes the old middle
        // row last, and it then needs the bottom shape.
        if (b.size() > 0){
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        int size = b.size();
        // Reset to visible first because holders are recycled and only some rows hide it.
        holder.mHLine.setVisibility(View.VISIBLE);
        // With three rows, position 0 gets the top-rounded shape, position 1 the center shape, and
        // position 2 the bottom shape with no divider. A single row gets the fully rounded shape.
        if (size > 1){
            if (position == 0){
                holder.itemView.setBackground(b(R.drawable.shape_corner_white_top));
            }else if (position == size - 1){
                holder.itemView.setBackground(b(R.drawable.shape_corner_bottom));
                holder.mHLine.setVisibility(View.GONE);
            }else {
                holder.itemView.setBackground(b(R.drawable.shape_corner_center));
            }

        }else {
            holder.itemView.setBackground(b(R.drawable.shape_corner_bg));
            holder.mHLine.setVisibility(View.GONE);
        }

        final PersonReadResult.RowsBean item = b.get(position);
        String url = StringUtils.buildTreeTalkUrl(item.getReadPoems().getImgurl());
        // 作品封面
        d_2.a().a(holder.mIvPhoto, url, new e.a_2(cn.droidlover.xdroidmvp.a_2.h, cn.droidlover.xdroidmvp.a_2.i, new cn.droidlover.xdroidmvp.d.c_2()));
        // 标题
        holder.mTvTitle.setText(item.getReadPoems().getTitle());
        // 出处
        holder.mTvSort.setText(item.getReadPoems().getSource());
        // 长按监听
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the click listener below does not
                // also fire. This path reports code 2002 through d().b.
                d().b(position, item, 2002, holder);
                return true;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d().a(position, item, 2001, holder);
            }
        });
        // Type 1 writes the score with the 分 suffix, so 85 becomes "85分", and also fills the
        // listen, comment and like counts.
        if (type == 1){
            // 我的分数
            holder.mTvScore.setText(String.format("%s分", item.getScore()));
            // 收听人数
            holder.mTvListener.setText(item.getListennum());
            // 评论人数
            holder.mTvComment.setText(item.getCommentnum());
            // 点赞人数
            holder.mTvLike.setText(item.getLikenum());
        }else if (type == 2){
            // Type 2 hides the four stat views while keeping their space, shows the local pair and
            // moves the score to mTvLocalNum.
            holder.mTvScore.setVisibility(View.INVISIBLE);
            holder.mTvListener.setVisibility(View.INVISIBLE);
            holder.mTvComment.setVisibility(View.INVISIBLE);
            holder.mTvLike.setVisibility(View.INVISIBLE);
            holder.mTvLocalPro.setVisibility(View.VISIBLE);
            holder.mTvLocalNum.setVisibility(View.VISIBLE);
            holder.mTvLocalNum.setText(String.format("%s分", item.getScore()));
            holder.mTvLocalPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d().a(position, item, 2005, holder);
                }
            });
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo) ImageView mIvPhoto;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_sort) TextView mTvSort;
        @BindView(R.id.tv_listener) TextView mTvListener;
        @BindView(R.id.tv_comment) TextView mTvComment;
        @BindView(R.id.tv_like) TextView mTvLike;
        @BindView(R.id.tv_score) TextView mTvScore;
        @BindView(R.id.h_line) TextView mHLine;
        @BindView(R.id.tv_local_pro) TextView mTvLocalPro;
        @BindView(R.id.tv_local_num) TextView mTvLocalNum;


        public ViewHolder(View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }
    }
}
