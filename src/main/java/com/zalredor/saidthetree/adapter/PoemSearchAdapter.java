/*
 * Renders search result rows. Each row loads an image from a URL built by
 * StringUtils.buildTreeTalkUrl, shows title, source and age, and reports taps to d().a with code
 * 2001. Holders are made through a(View) and newViewHolder. Their four views come from
 * PoemSearchAdapter$ViewHolder_ViewBinding.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadingPartResult;
import com.zalredor.saidthetree.utils.StringUtils;

public class PoemSearchAdapter extends cn.droidlover.xdroidmvp.a.a_2<ReadingPartResult.RowsBean, RecyclerView.ViewHolder> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemView((PoemSearchAdapter.ViewHolder)viewHolder, position);
    }
    @Override
    public RecyclerView.ViewHolder a(View view) {
        return newViewHolder(view);
    }

    public PoemSearchAdapter(Context context) {
        super(context);
    }

    public PoemSearchAdapter.ViewHolder newViewHolder(View view){
        return new PoemSearchAdapter.ViewHolder(view);
    }

    public void bindItemView(final PoemSearchAdapter.ViewHolder holder, final int position){

        final ReadingPartResult.RowsBean rowsEntity = b.get(position);

        String url = StringUtils.buildTreeTalkUrl(rowsEntity.getImgurl());
        d_2.a().a(url, holder.mIvPhoto, 20, new e.a_2(cn.droidlover.xdroidmvp.a_2.l, cn.droidlover.xdroidmvp.a_2.m));

        holder.mTvTitle.setText(rowsEntity.getTitle());
        holder.mTvSort.setText(rowsEntity.getSource());
        // An empty or null age shows 暂无; otherwise 岁 is appended, so "12" becomes "12岁".
        holder.mTvAge.setText(TextUtils.isEmpty(rowsEntity.getAge()) ? "暂无" : rowsEntity.getAge() + "岁");

        // The listener captures this bind's position and bean, so a tap reports the row as it was
        // when last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d().a(position, rowsEntity, 2001, holder);
            }
        });


    }

    @Override
    public int a() {
        return R.layout.item_poem_search;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_sort)
        TextView mTvSort;
        @BindView(R.id.tv_age)
        TextView mTvAge;

        public ViewHolder(View itemView) {
            super(itemView);

            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }
    }
}
