/*
 * Lists PersonReadResult.RowsBean records in rows of layout item_person_read, each showing a
 * photo, a title, a source, a score and three counts. bindItem picks a rounded background by row
 * position and loads the photo from a URL built with StringUtils.buildTreeTalkUrl. It then fills
 * in the texts and reports row taps through d() with code 2001.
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

public class PersonReadAdapter extends cn.droidlover.xdroidmvp.a.a_2<PersonReadResult.RowsBean, RecyclerView.ViewHolder> {
    public PersonReadAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder a(View convertView) {
        return createHolder(convertView);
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


        public ViewHolder(View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }
    }

    public ViewHolder createHolder(View view) {
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindItem(final ViewHolder holder, final int position) {
        // With more than one row, the first row gets the top-rounded shape and the last row gets
        // the bottom shape. A list of size zero or one gets the all-round shape. For example, with
        // 3 rows, positions 0 and 2 get shapes here, and no background is set for position 1.
        int listSize = b.size();
        if (listSize>1){
            if (position==0){
                holder.itemView.setBackground(b(R.drawable.shape_corner_white_top));
            }else if(position==listSize-1){
                holder.itemView.setBackground(b(R.drawable.shape_corner_bottom));
            }
        }else{
            holder.itemView.setBackground(b(R.drawable.shape_corner_bg));
        }

        final PersonReadResult.RowsBean item = b.get(position);
        // getReadPoems() is read four times in this method, so each row's item must carry a
        // non-null poem.
        String imgUrl= StringUtils.buildTreeTalkUrl(item.getReadPoems().getImgurl());

        d_2.a().a(holder.mIvPhoto,imgUrl,new e.a_2(cn.droidlover.xdroidmvp.a_2.h,cn.droidlover.xdroidmvp.a_2.i,new cn.droidlover.xdroidmvp.d.c_2()));
        holder.mTvTitle.setText(item.getReadPoems().getTitle());
        holder.mTvSort.setText(item.getReadPoems().getSource());

        // The score gets the 分 suffix through String.format, so a score of 85 displays as 85分.
        holder.mTvScore.setText(String.format("%s分",item.getScore()));
        holder.mTvListener.setText(item.getListennum());
        holder.mTvComment.setText(item.getCommentnum());
        holder.mTvLike.setText(item.getLikenum());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    d().a(position, item, 2001,holder);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int a() {
        return R.layout.item_person_read;
    }
}
