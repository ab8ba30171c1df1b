/*
 * Lists recharge records (RechargeHistoryResult.RowsBean) showing date, coin amount and a name.
 * bindItem only fills the three texts and sets no listeners, so rows report nothing to d().
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.RechargeHistoryResult;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.AppUtils;

/**
 * 充值记录adapter
 */

public class RechargeHistoryAdapter extends cn.droidlover.xdroidmvp.a.a_2<RechargeHistoryResult.RowsBean, RechargeHistoryAdapter.ViewHolder> {


    public RechargeHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int a() {
        return R.layout.item_recharge_history;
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

    public void bindItem(ViewHolder holder, int position) {
        RechargeHistoryResult.RowsBean bean = b.get(position);
        // Coins get a leading plus, so 50 shows as "+50".
        holder.itemRechargeCoin.setText("+" + bean.getCoin());
        holder.itemRechargeDate.setText(bean.getCreateDate());
        // The name passes through AppUtils.emptyIfBlank. When StringUtils.isEmpty then reports it
        // empty, the fixed label 贝壳充值 is shown instead of a blank line.
        String beanAbove = AppUtils.emptyIfBlank(bean.getName());
        if (StringUtils.isEmpty(beanAbove)){
            holder.itemRechargeName.setText("贝壳充值");
        } else {
            holder.itemRechargeName.setText(beanAbove);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_recharge_date) TextView itemRechargeDate;
        @BindView(R.id.item_recharge_coin) TextView itemRechargeCoin;
        @BindView(R.id.item_recharge_name) TextView itemRechargeName;

        public ViewHolder(View view) {
            super(view);
            // Binds with ButterKnife.bind directly, whereas the other holders in this package call
            // cn.droidlover.xdroidmvp.e.b_2.a.
            ButterKnife.bind(this, view);
        }
    }
}
