/*
 * Lists family members from MemberOfFamilyResult.RowsBean: each bind shows name, relationship type
 * and phone. A tap on the whole item calls d().a(...) with code 2001.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.MemberOfFamilyResult;
import com.zalredor.saidthetree.utils.AppUtils;

public class MemberOfFamilyAdapter extends cn.droidlover.xdroidmvp.a.a_2<MemberOfFamilyResult.RowsBean, MemberOfFamilyAdapter.ViewHolder> {
    public MemberOfFamilyAdapter(Context context) {
        super(context);
    }

    @Override
    @LayoutRes
    public int a() {
        return R.layout.item_user_info_member;
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MemberOfFamilyResult.RowsBean data = b.get(position);
        holder.itemMemberTvName.setText(AppUtils.emptyIfBlank(data.getName()));
        holder.itemMemberTvRelationship.setText(AppUtils.emptyIfBlank(data.getType()));
        holder.itemMemberTvPhone.setText(AppUtils.emptyIfBlank(data.getPhone()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures position and data at bind time; if d() returns null when
                // tapped, nothing is reported.
                if (d() != null) {
                    d().a(position, data, 2001, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_member_tv_name)
        TextView itemMemberTvName;
        @BindView(R.id.item_member_tv_relationship)
        TextView itemMemberTvRelationship;
        @BindView(R.id.item_member_tv_phone)
        TextView itemMemberTvPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            // Unlike the other holders here, which call b_2.a, this one calls ButterKnife.bind
            // directly, which runs MemberOfFamilyAdapter$ViewHolder_ViewBinding to fill the three
            // fields. Those fields must stay non-private so that class can assign them.
            ButterKnife.bind(this, itemView);
        }
    }
}
