/*
 * Shows recharge packages (RechargeRmbMealListResult.RowsBean) as single-choice tiles; the
 * selection lives in each bean's check flag. bindItem styles a tile from that flag. A tap clears
 * every flag through clearChecks, sets the tapped bean, redraws all rows and then reports
 * position, meal, code 2001 and holder to d().
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.RechargeRmbMealListResult;
import com.zalredor.saidthetree.utils.AppUtils;

/**
 * 充值套餐adapter
 */

public class RechargeMealAdapter extends cn.droidlover.xdroidmvp.a.a_2<RechargeRmbMealListResult.RowsBean, RechargeMealAdapter.ViewHolder> {

    public RechargeMealAdapter(Context context) {
        super(context);
    }

    @Override
    public int a() {
        return R.layout.item_recharge_meal;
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
        final RechargeRmbMealListResult.RowsBean meal = b.get(position);
        holder.itemRechargeMoney.setText(AppUtils.emptyIfBlank(meal.getName()));
        // Both branches set the background and the text colour, so a recycled holder never keeps
        // the other state's style.
        if (!meal.isCheck()) {
            holder.itemRechargeLlParents.setBackgroundResource(R.drawable.shape_recharge_meal_normal);
            holder.itemRechargeMoney.setTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        } else {
            holder.itemRechargeLlParents.setBackgroundResource(R.drawable.shape_recharge_meal_checked);
            holder.itemRechargeMoney.setTextColor(AppUtils.getColor(R.color.white));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When d() returns null, the tap changes nothing, not even the selection.
                if (d() != null) {
                    // Clearing before setting leaves at most one bean checked. With B checked,
                    // tapping C sets A, B and C to false, then C to true.
                    clearChecks();
                    meal.setCheck(true);
                    // A full refresh is needed because the previously checked tile may be anywhere
                    // in the list.
                    notifyDataSetChanged();
                    d().a(position, meal, 2001, holder);
                }
            }
        });
    }

    /**
     * 清空所有已选
     */
    private void clearChecks() {
        for (RechargeRmbMealListResult.RowsBean mealBean : b) {
            mealBean.setCheck(false);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_recharge_money) TextView itemRechargeMoney;
        @BindView(R.id.item_recharge_ll_parents) LinearLayout itemRechargeLlParents;

        public ViewHolder(View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }
    }
}
