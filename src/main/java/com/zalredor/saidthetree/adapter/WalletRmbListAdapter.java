/*
 * Lists money bill entries showing content, creation date and the money value, using the same
 * item_wallet_bill layout and sign styling as the coin bill list. A value containing "-" is shown
 * unchanged in app_text_28_color. Any other non-empty value is prefixed with "+" and shown in
 * app_theme_green_color.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.RmbListResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;

/**
 * 人民币账单适配器
 */
public class WalletRmbListAdapter extends cn.droidlover.xdroidmvp.a.a_2<RmbListResult.RowsBean, WalletRmbListAdapter.ViewHolder> {

    /**
     * Checked with contains, so a '-' in any place of the value selects the negative styling.
     */
    private String negativeSign = "-";

    public WalletRmbListAdapter(Context context) {
        super(context);
    }

    @Override
    public int a() {
        return R.layout.item_wallet_bill;
    }

    @Override
    public ViewHolder a(View convertView) {
        return createViewHolder(convertView);
    }

    public ViewHolder createViewHolder(View convertView) {
        return new WalletRmbListAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(WalletRmbListAdapter.ViewHolder holder, int position) {
        RmbListResult.RowsBean rowsBean = b.get(position);
        holder.itemWalletName.setText(AppUtils.emptyIfBlank(rowsBean.getContent()));
        holder.itemWalletDate.setText(AppUtils.emptyIfBlank(rowsBean.getCreatedate()));

        String count = AppUtils.emptyIfBlank(rowsBean.getMoney());
        // With an empty value, the color and text of the count view are left as they were.
        if (!StringUtils.isEmpty((CharSequence) count)) {
            //判断是不是负号，只需要改变颜色
            if (count.contains(negativeSign)) {
                holder.itemWalletCount.setTextColor(AppUtils.getColor(R.color.app_text_28_color));
                holder.itemWalletCount.setText(count);
            } else {
                holder.itemWalletCount.setTextColor(AppUtils.getColor(R.color.app_theme_green_color));
                // Example: money "8.50" shows as "+8.50" in green, while "-8.50" takes the branch
                // above and stays "-8.50".
                holder.itemWalletCount.setText("+" + count);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_wallet_name)
        TextView itemWalletName;
        @BindView(R.id.item_wallet_date)
        TextView itemWalletDate;
        @BindView(R.id.item_wallet_count)
        TextView itemWalletCount;

        public ViewHolder(View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }

    }
}
