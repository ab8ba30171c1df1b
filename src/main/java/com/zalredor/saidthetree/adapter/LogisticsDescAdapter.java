/*
 * Shows a shipment's tracking steps as a list, one row per message entry with its text and time.
 * The entry at position 0 is drawn as the current step, with the step-now marker and
 * app_text_28_color text. Every other row shows the common marker and app_text_96_color text.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.LogisticsModel;
import com.zalredor.saidthetree.utils.AppUtils;

/**
 * 物流信息的item布局
 */

public class LogisticsDescAdapter extends cn.droidlover.xdroidmvp.a.a_2<LogisticsModel.MessageBean, LogisticsDescAdapter.ViewHolder> {

    public LogisticsDescAdapter(Context context) {
        super(context);
    }

    @Override
    public int a() {
        return R.layout.item_logistics;
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LogisticsModel.MessageBean item = b.get(position);
        // Both branches set visibility and color on all four views because holders are recycled.
        // Without this, a holder that once showed row 0 would keep the current-step look at a
        // later position.
        if(position == 0){
            holder.itemLogisticsTvStepCommon.setVisibility(View.GONE);
            holder.itemLogisticsTvStepNow.setVisibility(View.VISIBLE);
            holder.itemLogisticsTvMessage.setTextColor(AppUtils.getColor(R.color.app_text_28_color));
            holder.itemLogisticsTvDate.setTextColor(AppUtils.getColor(R.color.app_text_28_color));
        }else {
            holder.itemLogisticsTvMessage.setTextColor(AppUtils.getColor(R.color.app_text_96_color));
            holder.itemLogisticsTvDate.setTextColor(AppUtils.getColor(R.color.app_text_96_color));
            holder.itemLogisticsTvStepCommon.setVisibility(View.VISIBLE);
            holder.itemLogisticsTvStepNow.setVisibility(View.GONE);
        }

        // Concatenating with "" turns a null context or time into the text "null" rather than
        // failing.
        holder.itemLogisticsTvMessage.setText(""+item.getContext());
        holder.itemLogisticsTvDate.setText(""+item.getTime());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_logistics_tv_step_common)
        TextView itemLogisticsTvStepCommon;
        @BindView(R.id.item_logistics_tv_step_now)
        TextView itemLogisticsTvStepNow;
        @BindView(R.id.item_logistics_tv_message)
        TextView itemLogisticsTvMessage;
        @BindView(R.id.item_logistics_tv_date)
        TextView itemLogisticsTvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
