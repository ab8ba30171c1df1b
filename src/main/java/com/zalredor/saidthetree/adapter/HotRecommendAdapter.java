/*
 * Shows recommended readings: the reader's avatar and nickname, the poem's cover image and title,
 * and the listen, comment and like counts. onBindViewHolder takes the RowsBean for the position
 * from b. It turns the two image values into URLs with StringUtils.buildTreeTalkUrl and passes
 * each one, together with its ImageView, to d_2.a().a. It then sets the texts and a click listener
 * on mRecommendLayout.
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
import com.zalredor.saidthetree.mvp.model.resultmodel.HotRecommendResult;
import com.zalredor.saidthetree.utils.StringUtils;

public class HotRecommendAdapter extends cn.droidlover.xdroidmvp.a.a_2<HotRecommendResult.RowsBean, HotRecommendAdapter.ViewHolder> {
    public HotRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int a() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HotRecommendResult.RowsBean item = b.get(position);
        final int pos = position ;
        // The avatar call passes cn.droidlover.xdroidmvp.a_2.h and .i plus a d.a_2 built from
        // this.a. The cover call below passes only a d.c_2 built from this.a.
        d_2.a().a(holder.mIvPhoto, StringUtils.buildTreeTalkUrl(item.getUserimg()), new e.a_2(cn.droidlover.xdroidmvp.a_2.h, cn.droidlover.xdroidmvp.a_2.i, new cn.droidlover.xdroidmvp.d.a_2(this.a)));
        holder.mTvNicename.setText(item.getNickname());
        // getReadPoems() is read here and again for the title, so each item must carry a non-null
        // ReadPoems object.
        d_2.a().a(holder.mIvTitlePhoto, StringUtils.buildTreeTalkUrl(item.getReadPoems().getImgurl()), new e.a_2(new cn.droidlover.xdroidmvp.d.c_2(this.a)));
        holder.mTvTitle.setText(item.getReadPoems().getTitle());
        holder.mTvListenerNum.setText(item.getListennum());
        holder.mTvCommentNum.setText(item.getCommentnum());
        holder.mTvLikeNum.setText(item.getLikenum());

        holder.mRecommendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 0 is passed, as in HotArticleAdapter; nothing is sent while d() returns
                // null.
                if(d() != null)
                    d().a(pos, item, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.tv_nicename)
        TextView mTvNicename;
        @BindView(R.id.iv_title_photo)
        ImageView mIvTitlePhoto;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_listener_num)
        TextView mTvListenerNum;
        @BindView(R.id.tv_comment_num)
        TextView mTvCommentNum;
        @BindView(R.id.tv_like_num)
        TextView mTvLikeNum;
        @BindView(R.id.recommend_layout)
        RelativeLayout mRecommendLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }
    }
}
