/*
 * Binds each goods entry of an order being submitted to a row with its picture, name, spec, price,
 * count and a checkbox for paying part of it with coins. onBindViewHolder reads the entry from b
 * and fills the texts. It then works out the coin deduction from the static totalAmount,
 * coinDiscount and coinRatio of SubmitOrderPresenter, and writes usecoin and usecoinnum back onto
 * the entry. The deduction is kept on the ViewHolder so the checkbox callback can pass it to the
 * DiscountListener when the user toggles the box.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.d.d_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.SubmitResultModel;
import com.zalredor.saidthetree.mvp.presenter.SubmitOrderPresenter;
import com.zalredor.saidthetree.utils.StringUtils;

/**
 * 提交订单界面的商品Adapter
 */

class ItemSubmitGoodsAdapter extends cn.droidlover.xdroidmvp.a.a_2<SubmitResultModel.RowsBean.OrderinfosBean.GoodsBean, ItemSubmitGoodsAdapter.ViewHolder> {

    /**
     * Optional; when null, toggling a checkbox still updates the goods entry but no one is
     * notified.
     */
    DiscountListener listener;

    public ItemSubmitGoodsAdapter(Context mContext) {
        super(mContext);
    }

    public void setListener(DiscountListener listener) {
        this.listener = listener;
    }

    @Override
    public int a() {
        return R.layout.item_submit_goods;
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SubmitResultModel.RowsBean.OrderinfosBean.GoodsBean goods = b.get(position);
        String picUrl = StringUtils.buildTreeTalkUrl(goods.getGoodslogo());
        d_2.a().a(holder.itemSubmitIvGoodsPic, picUrl, null);
        holder.itemSubmitTvGoodsName.setText(""+goods.getGoodsname());

        // An empty price or count leaves that factor at 0 and its text view unchanged; a
        // non-numeric one makes parseDouble throw NumberFormatException.
        double price = 0;
        String priceStr = goods.getPricevip();
        if(!StringUtils.isEmpty(priceStr)){
            holder.itemSubmitTvGoodsPrice.setText(priceStr);
            price = Double.parseDouble(priceStr);
        }
        double num = 0;
        String numStr = goods.getNum();
        if(!StringUtils.isEmpty(numStr)){
            holder.itemSubmitTvGoodsNum.setText("*"+numStr);
            num = Double.parseDouble(numStr);
        }

        // Goods type "0" shows only the spec name; any other type shows label and name joined by a
        // full-width colon, as in Size：L.
        if("0".equals(goods.getGoodstype())){
            holder.itemSubmitTvGoodStyle.setText(goods.getSpecname());
        }else {
            holder.itemSubmitTvGoodStyle.setText(goods.getSpeclabel() + "：" + goods.getSpecname());
        }

        // coinPending is true only until a holder's first bind, so usecoin is cleared on the first
        // goods entry each new holder shows; later binds keep the entry's own flag.
        if(holder.coinPending){
            // 设置参数是否能锐币
            goods.setUsecoin("0");
            holder.coinPending =false;
        }

        // The old listener captured the entry this holder showed before; detaching it keeps
        // setChecked below from changing that entry's usecoin and calling the listener.
        holder.itemSubmitCbDiscountable.setOnCheckedChangeListener(null);
        holder.itemSubmitCbDiscountable.setChecked("1".equals(goods.getUsecoin()));
        // A checked box keeps the amount stored on the holder instead of recomputing it, as the
        // balance left after the deduction may be smaller.
        if(holder.itemSubmitCbDiscountable.isChecked()){
            holder.itemSubmitTvDiscountNum.setText("已抵扣" + holder.discountAmount);
        }else{
            // When SubmitOrderPresenter.totalAmount is 0 or less, the row offers no deduction and
            // the box is disabled.
            if(SubmitOrderPresenter.totalAmount <= 0){
                holder.discountAmount = 0;
                holder.itemSubmitTvDiscountNum.setText("共" + SubmitOrderPresenter.totalAmount +"个,"+ "可抵扣" + 0 + "元");
                holder.itemSubmitCbDiscountable.setEnabled(false);
            }else {
                // The deduction is the smaller of coinDiscount and this entry's cost: count 2 at
                // price 15.5 costs 31, so a coinDiscount of 20 gives 20 and one of 40 gives 31.
                double totalAmount = num*price;
                if(SubmitOrderPresenter.coinDiscount > totalAmount) {
                    holder.discountAmount = totalAmount;
                }else {
                    holder.discountAmount = SubmitOrderPresenter.coinDiscount;
                }

                holder.itemSubmitTvDiscountNum.setText("共" +  SubmitOrderPresenter.totalAmount +"个,"+ "可抵扣" + holder.discountAmount + "元");

                holder.itemSubmitCbDiscountable.setEnabled(true);
            }
        }

        // This runs after discountAmount is set for this goods item. The int cast truncates: an
        // amount of 7.5 with a ratio of 2 gives "3".
        goods.setUsecoinnum("" + (int) (holder.discountAmount/ SubmitOrderPresenter.coinRatio));

        // Records the new state on the entry as usecoin "1" or "0" and passes the holder's amount
        // to the listener; usecoinnum is not recomputed here but on the next bind.
        holder.itemSubmitCbDiscountable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean ischeck) {
                if (ischeck) {
                    goods.setUsecoin("1");
                } else {
                    goods.setUsecoin("0");
                }
                if(listener!=null)
                    listener.onDiscountChanged(ischeck, holder.discountAmount);
            }
        });
    }

    /**
     * Receives the checked state and the row's discountAmount whenever a row's checkbox changes.
     */
    public interface DiscountListener {//通知优惠券有变化
        public void onDiscountChanged(boolean ischeck, double price);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_submit_iv_goods_pic)
        ImageView itemSubmitIvGoodsPic;
        @BindView(R.id.item_submit_tv_goods_name)
        TextView itemSubmitTvGoodsName;
        @BindView(R.id.item_submit_tv_good_style)
        TextView itemSubmitTvGoodStyle;
        @BindView(R.id.item_submit_tv_goods_price)
        TextView itemSubmitTvGoodsPrice;
        @BindView(R.id.item_submit_tv_goods_num)
        TextView itemSubmitTvGoodsNum;
        @BindView(R.id.item_submit_tv_discount_num)
        TextView itemSubmitTvDiscountNum;
        @BindView(R.id.item_submit_cb_discountable)
        CheckBox itemSubmitCbDiscountable;

        boolean coinPending;
        double discountAmount;// 记录该商品可以折扣的金额
        ViewHolder(View itemView) {
            super(itemView);

            coinPending = true;
            discountAmount = 0;
            ButterKnife.bind(this, itemView);
        }
    }
}
