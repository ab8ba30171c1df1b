/*
 * Shows ranked users as rounded rows with avatar, rank, nickname and score, and a crown on the top
 * three rows. bindItem sets margins and background from the position and the size of b, loads the
 * avatar through d_2 and fills the texts. A row tap reports position, user, code 2001 and holder
 * to d().
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadRankingResult;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.AppUtils;

/**
 * 阅读排行榜列表
 */

public class ReadRinkingAdapter extends cn.droidlover.xdroidmvp.a.a_2<ReadRankingResult.RowsBean.UsersBean, ReadRinkingAdapter.ViewHolder> {



    public ReadRinkingAdapter(Context context) {
        super(context);
    }

    @Override
    public int a() {
        return R.layout.item_read_ranking;
    }

    @Override
    public ViewHolder a(View view) {
        return createViewHolder(view);
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        // New params are built on every bind, so a recycled holder does not keep the first row's
        // negative top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置间隔
        if (position == 0){
            // The first row is pulled up by x75 through a negative top margin. Every row gets x25
            // on both sides.
            params.setMargins(AppUtils.getDimensionPixelSize2(R.dimen.x25), -AppUtils.getDimensionPixelSize2(R.dimen.x75), AppUtils.getDimensionPixelSize2(R.dimen.x25), 0);
        }else {
            params.setMargins(AppUtils.getDimensionPixelSize2(R.dimen.x25),  0, AppUtils.getDimensionPixelSize2(R.dimen.x25), 0);
        }

        holder.itemView.setLayoutParams(params);

        int size = b.size();

        // With several rows, position 0 gets the top-rounded shape and no divider, the last row
        // gets the bottom shape, and middle rows get no background call here. A lone row gets the
        // fully rounded shape and no divider.
        if (size > 1){
            if (position == 0){
                holder.mDiv.setVisibility(View.GONE);
                holder.itemView.setBackground(b(R.drawable.shape_corner_white_top));
            }else if (position == size - 1){
                holder.itemView.setBackground(b(R.drawable.shape_corner_bottom));
            }

        }else {
            holder.mDiv.setVisibility(View.GONE);
            holder.itemView.setBackground(b(R.drawable.shape_corner_bg));
        }

        // The crown follows list positions 0 to 2, not the userrank value printed in mItemNum.
        if (position == 0 || position == 1 || position == 2){
            holder.mItemCrown.setVisibility(View.VISIBLE);
        }else {
            holder.mItemCrown.setVisibility(View.GONE);
        }
        final ReadRankingResult.RowsBean.UsersBean user = b.get(position);
        // 用户头像
        String url = StringUtils.buildTreeTalkUrl(user.getUserimg());
        // The avatar URL is built from the user image path before d_2 loads it.
        d_2.a().a(holder.mItemPhoto, url, new e.a_2(cn.droidlover.xdroidmvp.a_2.h, cn.droidlover.xdroidmvp.a_2.i, new cn.droidlover.xdroidmvp.d.a_2(a)));
        // 名次
        holder.mItemNum.setText(String.valueOf(user.getUserrank()));
        // 姓名
        holder.mItemName.setText(user.getNickname());
        // 分数
        holder.mItemScore.setText(String.format("%s分", user.getScore()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d().a(position, user, 2001, holder);
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_num) TextView mItemNum;
        @BindView(R.id.iv_item_ranking_photo) ImageView mItemPhoto;
        @BindView(R.id.iv_item_crown) ImageView mItemCrown;
        @BindView(R.id.tv_item_name) TextView mItemName;
        @BindView(R.id.tv_item_score) TextView mItemScore;
        @BindView(R.id.tv_div) TextView mDiv;


        public ViewHolder(View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }
    }
}
