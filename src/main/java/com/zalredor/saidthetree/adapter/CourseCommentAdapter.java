/*
 * Fills comment rows for a course detail list from GoodsCommentListResult.RowsBean items.
 * onBindViewHolder writes the avatar, name, date, text and like count, and sets the like icon from
 * islike. It shows the delete view only on comments whose user id matches the stored one, and lays
 * the comment's pictures in a three-column grid through a nested ItemDetailCommentPicAdapter. Like
 * and delete clicks go with codes 2001 and 2002 to what d() returns, when it is not null.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.GoodsCommentListResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class CourseCommentAdapter extends cn.droidlover.xdroidmvp.a.a_2<GoodsCommentListResult.RowsBean, CourseCommentAdapter.ViewHolder> {

    /**
     * Only this exact string counts as not liked. Since equals is called on the flag rather than
     * on the value, any other islike value, null included, shows the selected icon.
     */
    private String notLikedFlag = "0";

    public CourseCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GoodsCommentListResult.RowsBean item = b.get(position);
        //加载头像
        String url = StringUtils.buildTreeTalkUrl(item.getUserimg());
        d_2.a().a(holder.itemCommentIvAvatar, url,
                new e.a_2(new cn.droidlover.xdroidmvp.d.a_2(a)));
        holder.itemCommentTvUsername.setText(AppUtils.emptyIfBlank(item.getNickname()));
        holder.itemCommentTvDate.setText(AppUtils.emptyIfBlank(item.getCreateDate()));
        holder.itemCommentTvContent.setText(AppUtils.emptyIfBlank(item.getContent()));

        //islike = 0 为没有点赞
        String islike = item.getIslike();
        if (notLikedFlag.equals(islike)) {
            holder.itemCommentIvLikeIcon.setImageResource(R.mipmap.r_icon_like_disabled);
        } else {
            holder.itemCommentIvLikeIcon.setImageResource(R.mipmap.r_details_like_selected);
        }
        holder.itemCommentIvLikeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, item, 2001, holder);
                }
            }
        });

        // The delete view is visible only when the stored user id equals the comment's user id.
        // Otherwise it is set GONE, so its listener cannot be clicked.
        if (UserPreferences.getUserId().equals(item.getUserId())) {
            holder.mTextView.setVisibility(View.VISIBLE);
            holder.mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (d() != null) {
                        d().a(position, item, 2002, holder);
                    }
                }
            });
        } else {
            holder.mTextView.setVisibility(View.GONE);
        }

        holder.itemCommentTvLikeNum.setText(item.getLikenum());
        String imgUrl = item.getImgurl();
        // StringUtils.getPathSegments splits the image path string into segments, and each segment
        // becomes one picture.
        String[] picUrls = StringUtils.getPathSegments(imgUrl);
        // A new grid layout manager and picture adapter are installed on every bind, so a recycled
        // row never keeps the previous item's picture adapter.
        ItemDetailCommentPicAdapter itemCommentPicAdapter = holder.initPicAdapter(a);
        holder.setPicUrls(itemCommentPicAdapter,picUrls);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_comment_iv_avatar)
        ImageView itemCommentIvAvatar;
        @BindView(R.id.item_comment_tv_username)
        TextView itemCommentTvUsername;
        @BindView(R.id.item_comment_tv_date)
        TextView itemCommentTvDate;
        @BindView(R.id.tv_delete)
        TextView mTextView;
        @BindView(R.id.item_comment_iv_like_icon)
        ImageView itemCommentIvLikeIcon;
        @BindView(R.id.item_comment_tv_like_num)
        TextView itemCommentTvLikeNum;
        @BindView(R.id.item_comment_tv_content)
        TextView itemCommentTvContent;
        @BindView(R.id.item_comment_rcy_pic)
        RecyclerViewForScrollView itemCommentRcyPic;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

        public ItemDetailCommentPicAdapter initPicAdapter(Context context) {
            // The grid has three columns: for example, five pictures fill one full row and two
            // cells of a second.
            itemCommentRcyPic.setLayoutManager(new GridLayoutManager(context, 3));
            ItemDetailCommentPicAdapter itemDetailCommentPicAdapter = new ItemDetailCommentPicAdapter(context);
            itemCommentRcyPic.setAdapter(itemDetailCommentPicAdapter);
            return itemDetailCommentPicAdapter;
        }
        public void setPicUrls(ItemDetailCommentPicAdapter adapter, String[] picUrls) {
            List<String> imgUrlList = new ArrayList<>();
            for (int i = 0; i < picUrls.length; i++) {
                // Each segment is joined to a fixed base with no separator added, so a segment
                // "/a.jpg" yields the base followed directly by "/a.jpg".
                imgUrlList.add("https://media.example/TreeTalk" + picUrls[i]);
            }
            // For an empty array, a() is never called, and the fresh adapter stays as created.
            if (imgUrlList.size() > 0) {
                adapter.a(imgUrlList);
            }
        }
    }

    /**
     * Returns the comment row layout that the holder fields are bound to.
     */
    @Override
    public int a() {
        return R.layout.item_course_detail_comment;
    }
}
