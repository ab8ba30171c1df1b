/*
 * Shows the goods of an order as read-only rows: logo, name, spec text, VIP price, an optional
 * deduction line and a count prefixed with "*". Each bind reads the entry of b at the position and
 * writes every view, attaching no listeners. a and a() give the holder and the row layout to a_2.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.d.d_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.OrderListResult;
import com.zalredor.saidthetree.utils.StringUtils;

public class ItemOderListGoodsAdapter extends cn.droidlover.xdroidmvp.a.a_2<OrderListResult.RowsBean.GoodsBean,
        ItemOderListGoodsAdapter.ViewHolder> {

    public ItemOderListGoodsAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        OrderListResult.RowsBean.GoodsBean goods = b.get(position);

        String url = StringUtils.buildTreeTalkUrl(goods.getGoodslogo());
        d_2.a().a(holder.itemOrderGoodsLogoIv, url, null);

        holder.itemOrderGoodsNameTv.setText(goods.getGoodsname());

        // 判断是否有规格标签
        // type = 0 没有标签
        if ("0".equals(goods.getGoodstype())) {
            holder.itemOrderGoodsDescTv.setText(goods.getSpecname());
        } else {
            // Example: label "Size" with name "L" shows "Size : L", while goods type "0" shows
            // just "L".
            holder.itemOrderGoodsDescTv.setText(goods.getSpeclabel() + " : " + goods.getSpecname());
        }

        // The price string is shown raw after "¥ ", whereas the cart rows pass it through
        // StringUtils.formatNumber.
        holder.itemOrderGoodsPriceTv.setText("¥ " + goods.getPricevip());

        String deductible = goods.getDeductible();

        // isEmpty is checked first, so short-circuiting keeps an empty deductible from reaching
        // Double.parseDouble; a non-empty, non-numeric value would still throw
        // NumberFormatException. Example: "0" or "-2" hides the line, while "3.50" shows "-¥
        // 3.50", since the raw string is used.
        if (StringUtils.isEmpty((CharSequence) deductible) || Double.parseDouble(deductible) <= 0) {
            holder.itemOrderGoodsDiscountPriceTv.setVisibility(View.GONE);
            // The text is reset even while hidden, so a recycled holder never keeps the previous
            // row's amount.
            holder.itemOrderGoodsDiscountPriceTv.setText("-¥ 0");
        } else {
            holder.itemOrderGoodsDiscountPriceTv.setVisibility(View.VISIBLE);
            holder.itemOrderGoodsDiscountPriceTv.setText("-¥ " + goods.getDeductible());
        }
        // Example: a count of 2 shows "*2".
        holder.itemOrderGoodsNumTv.setText("*" + goods.getNum());
    }


    @Override
    public int a() {
        return R.layout.item_order_list_goods;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_order_goods_logo_iv)
        ImageView itemOrderGoodsLogoIv;
        @BindView(R.id.item_order_goods_name_tv)
        TextView itemOrderGoodsNameTv;
        @BindView(R.id.item_order_goods_desc_tv)
        TextView itemOrderGoodsDescTv;
        @BindView(R.id.item_order_goods_price_tv)
        TextView itemOrderGoodsPriceTv;
        @BindView(R.id.item_order_goods_discount_price_tv)
        TextView itemOrderGoodsDiscountPriceTv;
        @BindView(R.id.item_order_goods_num_tv)
        TextView itemOrderGoodsNumTv;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds ItemOderListGoodsAdapter$ViewHolder_ViewBinding from this
            // class's binary name plus _ViewBinding, so the names must stay in step.
            ButterKnife.bind(this, view);
        }
    }
}
