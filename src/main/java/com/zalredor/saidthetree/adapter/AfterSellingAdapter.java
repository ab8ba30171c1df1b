/*
 * Shows the entries of b as a list in which each row carries text, remarks and two connector
 * views. a(View) builds a ViewHolder, and onBindViewHolder passes each position to bindItem.
 * bindItem styles each row by where it sits: the first and last rows look different from the
 * middle ones. Rows take no clicks.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.AfterSellingResult;
import com.zalredor.saidthetree.utils.StringUtils;

public class AfterSellingAdapter extends cn.droidlover.xdroidmvp.a.a_2<AfterSellingResult.LogsBean, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public AfterSellingAdapter(Context context) {
        super(context);
    }

    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final AfterSellingResult.LogsBean rowsBean = b.get(position);
        holder.itemAfterSellingTvLogs.setText(rowsBean.getContent());

        // Empty remarks are written as "" rather than skipped, so a recycled holder never keeps
        // the previous row's remarks.
        String remarks = rowsBean.getRemarks();
        if (!StringUtils.isEmpty(remarks)) {
            holder.itemAfterSellingTvRemarks.setText(remarks);
        } else {
            holder.itemAfterSellingTvRemarks.setText("");
        }

        // The connector after the last row is hidden, so with three rows only position 2 loses it.
        // A single row is both first and last and gets both treatments.
        if (position == b.size() - 1) {
            holder.itemAfterSellingTvLine.setVisibility(View.GONE);
        } else {
            holder.itemAfterSellingTvLine.setVisibility(View.VISIBLE);
        }

        // Row 0 gets the normal icon shape and a transparent upper connector; every later row gets
        // the other shape and the colored line. Both branches set both views, so recycling leaves
        // no stale style behind.
        if (position == 0) {
            holder.itemAfterSellingTvIcon.setBackgroundResource(R.drawable.shape_viewpager_normal_color);
            holder.itemAfterSellingTvLine1.setBackgroundResource(R.color.transparent);
        } else {
            holder.itemAfterSellingTvIcon.setBackgroundResource(R.drawable.shape_viewpager_selsect_color);
            holder.itemAfterSellingTvLine1.setBackgroundResource(R.color.app_login_line_color);
        }

    }


    @Override
    public int a() {
        return R.layout.item_after_selling;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.item_after_selling_tv_icon)
        TextView itemAfterSellingTvIcon;
        @BindView(R.id.item_after_selling_tv_logs)
        TextView itemAfterSellingTvLogs;
        @BindView(R.id.item_after_selling_tv_remarks)
        TextView itemAfterSellingTvRemarks;
        @BindView(R.id.item_after_selling_tv_line)
        TextView itemAfterSellingTvLine;
        @BindView(R.id.item_after_selling_tv_line1)
        TextView itemAfterSellingTvLine1;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
