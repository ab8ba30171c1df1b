/*
 * Binds LocalRecord items from the list b into rows of item_production_layout, with each row's
 * background chosen by its place in the list. a() supplies the layout and a(View) supplies the
 * holder. onBindViewHolder casts to this class's ViewHolder, and bindItem sets the image, title,
 * sort and score and replaces the click handlers. Plain clicks, long clicks and taps on
 * mTvLocalPro all go to d() with the row's position, record and holder, told apart by the flags
 * 2001, 2002 and 2005. a(int) removes one record and refreshes the rows.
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
import com.zalredor.saidthetree.sql.LocalRecord;
import com.zalredor.saidthetree.utils.StringUtils;

public class RecorderLocalAdapter extends cn.droidlover.xdroidmvp.a.a_2<LocalRecord, RecyclerView.ViewHolder> {

    public RecorderLocalAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void a(int pos){
        // Positions past the end, or a null list, are ignored. While rows remain, a full refresh
        // follows the removal so every row is bound again: each background is picked from the
        // row's new place, and the click handlers get the new positions. For example, removing
        // index 2 of 3 makes index 1 the new last row, and it changes from the center shape to the
        // bottom shape.
        if (b != null && b.size() > pos) {
            b.remove(pos);
            notifyItemRemoved(pos);
            if (b.size() > 0) {
                notifyDataSetChanged();

            }

        }
    }

    public void bindItem(final ViewHolder holder, final int position) {

        int size = b.size();
        // The divider is reset to visible first because holders are reused; a holder last bound
        // for a single-item list would otherwise keep its divider hidden.
        holder.mHLine.setVisibility(View.VISIBLE);
        // With 3 items, row 0 gets the rounded-top shape, row 2 the bottom shape and row 1 the
        // center shape. A single item gets shape_corner_bg and no divider.
        if (size > 1) {
            if (position == 0) {
                holder.itemView.setBackground(b(R.drawable.shape_corner_white_top));
            }else if (position == size - 1) {
                holder.itemView.setBackground(b(R.drawable.shape_corner_bottom));
            } else {
                holder.itemView.setBackground(b(R.drawable.shape_corner_center));
            }
        } else {
            holder.itemView.setBackground(b(R.drawable.shape_corner_bg));
            holder.mHLine.setVisibility(View.GONE);
        }

        final LocalRecord localRecord = b.get(position);

        d_2.a().a(holder.mIvPhoto, localRecord.getImgUrl(), new e.a_2(cn.droidlover.xdroidmvp.a_2.h, cn.droidlover.xdroidmvp.a_2.i, new cn.droidlover.xdroidmvp.d.c_2()));

        holder.mTvTitle.setText(localRecord.getTitle());
        holder.mTvSort.setText(localRecord.getSort());

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                RecorderLocalAdapter.this.d().b(position, localRecord, 2002 , holder);
                return false;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecorderLocalAdapter.this.d().a(position, localRecord, 2001, holder);

            }
        });

        // INVISIBLE keeps the four counters' space in the row while they are hidden, and the two
        // local views are shown in their place.
        holder.mTvScore.setVisibility(View.INVISIBLE);
        holder.mTvListener.setVisibility(View.INVISIBLE);
        holder.mTvComment.setVisibility(View.INVISIBLE);
        holder.mTvLike.setVisibility(View.INVISIBLE);

        holder.mTvLocalPro.setVisibility(View.VISIBLE);
        holder.mTvLocalNum.setVisibility(View.VISIBLE);

        holder.mTvLocalNum.setText(String.format("%s分", StringUtils.formatTwoDecimals(localRecord.getScore())));

        holder.mTvLocalPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecorderLocalAdapter.this.d().a(position, localRecord, 2005, holder);
            }
        });

    }

    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int a() {
        return R.layout.item_production_layout;
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because a(View) always builds this class's ViewHolder.
        bindItem((ViewHolder)holder, position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_sort)
        TextView mTvSort;
        @BindView(R.id.tv_listener)
        TextView mTvListener;
        @BindView(R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.tv_like)
        TextView mTvLike;

        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.h_line)
        TextView mHLine;

        @BindView(R.id.tv_local_pro)
        TextView mTvLocalPro;
        @BindView(R.id.tv_local_num)
        TextView mTvLocalNum;


        public ViewHolder(View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }
    }
}
