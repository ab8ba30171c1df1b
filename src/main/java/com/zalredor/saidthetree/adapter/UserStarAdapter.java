/*
 * Lists users, and each row shows the nickname. The photo view is passed on together with a URL
 * that StringUtils.buildTreeTalkUrl builds from the user's image path. Tapping a row's star_layout
 * hands the position, that row's data, 0 and the holder to whatever d() returns, if anything.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserStarResult;
import com.zalredor.saidthetree.utils.StringUtils;

public class UserStarAdapter extends cn.droidlover.xdroidmvp.a.a_2<UserStarResult.RowsBean, UserStarAdapter.ViewHolder> {


    public UserStarAdapter(Context context) {
        super(context);
    }

    @Override
    public int a() {
        return R.layout.fragment_home_star;
    }

    @Override
    public ViewHolder a(View convertView) {
        return createViewHolder(convertView);
    }

    public ViewHolder createViewHolder(View convertView) {
        return new UserStarAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final UserStarAdapter.ViewHolder holder, final int position) {
        final UserStarResult.RowsBean mData = b.get(position);
        holder.mTvNicename.setText(mData.getNickname());

        // The same value is passed as both drawable arguments of e.a_2 below.
        int defaultHead = cn.droidlover.xdroidmvp.a_2.j;

        String imgUrl = StringUtils.buildTreeTalkUrl(mData.getUserimg());
        d_2.a().a(holder.mIvPhoto, imgUrl, new e.a_2(
                        defaultHead,
                        defaultHead,
                        new cn.droidlover.xdroidmvp.d.a_2(a)));

        // Set on every bind, replacing the listener from the holder's previous row, so a tap
        // reports the position and mData captured here.
        holder.mStarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // d() is read at tap time. A listener set after binding still receives taps, and a
                // null one makes the tap do nothing.
                if (UserStarAdapter.this.d() != null) {
                    UserStarAdapter.this.d().a(position, mData, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.star_layout)
        LinearLayout mStarLayout;
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.tv_nicename)
        TextView mTvNicename;

        public ViewHolder(View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }

    }
}
