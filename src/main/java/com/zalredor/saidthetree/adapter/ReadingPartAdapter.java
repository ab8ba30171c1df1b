/*
 * Lists reading sections (ReadingPartResult.RowsBean) in rows with cover, title, source and read
 * count. bindItem takes the entry at the position from b, loads the cover through d_2 and fills
 * the texts. An empty or null read count shows as "0人已读"; a count of 12 shows as "12人已读".
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadingPartResult;
import com.zalredor.saidthetree.utils.StringUtils;

/**
 * 阅读分区adapter
 */

public class ReadingPartAdapter extends cn.droidlover.xdroidmvp.a.a_2<ReadingPartResult.RowsBean, ReadingPartAdapter.ViewHolder> {



    public ReadingPartAdapter(Context context) {
        super(context);
    }

    @Override
    public int a() {
        return R.layout.item_reading_model;
    }

    @Override
    public ViewHolder a(View view) {
        return createViewHolder(view);
    }

    /**
     * 创建 viewholder
     */
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        // item and position are final so the tap listener below can capture them.
        final ReadingPartResult.RowsBean item = b.get(position);
        // 填充数据
        String url = StringUtils.buildTreeTalkUrl(item.getImgurl());
        d_2.a().a(holder.mIvPhoto, url, new e.a_2(cn.droidlover.xdroidmvp.a_2.h, cn.droidlover.xdroidmvp.a_2.i, new cn.droidlover.xdroidmvp.d.c_2(a)));
        // 标题
        holder.mTvTitle.setText(item.getTitle());
        // 出处
        holder.mTvSort.setText(item.getSource());
        // 阅读人数
        holder.mTvReadnum.setText(String.format("%s人已读", TextUtils.isEmpty(item.getReadnum()) ? "0" : item.getReadnum()));

        // The listener is set on rl_layout rather than itemView, so only taps that land in that
        // container report.
        holder.mRlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports position, item and holder with event code 0 through d().a.
                d().a(position, item, 0, holder);
            }
        });
    }

    /**
     * Field ids must match those read in ReadingPartAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_photo) ImageView mIvPhoto;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_sort) TextView mTvSort;
        @BindView(R.id.tv_readnum) TextView mTvReadnum;
        @BindView(R.id.rl_layout) RelativeLayout mRlLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }
    }
}
