/*
 * Renders each order entry as a row with the shop name and logo, a nested goods list, a remark
 * field, the item count and the price total. bindItem sums num × pricevip over the goods into
 * fields on the holder and writes the total into the order's pricetotal. It also hooks two
 * callbacks. A discount callback from the nested ItemSubmitGoodsAdapter shifts that total and
 * forwards the change to PriceChangeListener. A text watcher copies the remark into the order.
 * Because the order beans themselves change, getSelectedItems returns rows carrying the edited
 * remark and pricetotal.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.SubmitResultModel;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 提交订单界面
 */
public class SubmitOrderAdapter extends cn.droidlover.xdroidmvp.a.a_2<SubmitResultModel.RowsBean.OrderinfosBean, SubmitOrderAdapter.ViewHolder> {

    public interface PriceChangeListener {

        /**
         * reduce carries the removed flag from the goods adapter. price is the amount taken off or
         * added, not the new total.
         */
        void onPriceChanged(boolean reduce, double price);

    }

    /**
     * While this is null, discount callbacks from the goods lists are dropped, and the holder's
     * total is not changed either.
     */
    PriceChangeListener priceListener;

    public void setPriceListener(PriceChangeListener priceListener) {
        this.priceListener = priceListener;
    }

    /**
     * Order rows carry no selection of their own, so every row is the selection.
     */
    public List<SubmitResultModel.RowsBean.OrderinfosBean> getSelectedItems() {
        return b;
    }

    public SubmitOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int a() {
        return R.layout.item_submit_order;
    }

    @Override
    public ViewHolder a(View convertView) {
        return createViewHolder(convertView);
    }

    public ViewHolder createViewHolder(View convertView) {
        // The adapter's field a is passed in as the Context used to build the nested goods list.
        return new SubmitOrderAdapter.ViewHolder(convertView, a);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, int position) {
        final SubmitResultModel.RowsBean.OrderinfosBean orderInfo = b.get(position);

        holder.itemSubmitTvShopName.setText(orderInfo.getShopname() + "");
        String shopImgUrl = StringUtils.buildTreeTalkUrl(orderInfo.getShoplogo());
        d_2.a().a(holder.itemSubmitIvShopIcon, shopImgUrl, new e.a_2(
                        R.mipmap.s_store,
                        R.mipmap.s_store));

        final List<SubmitResultModel.RowsBean.OrderinfosBean.GoodsBean> goods = orderInfo.getGoods();
        // The nested adapter gets the same list object that the loop below sums over.
        holder.setGoods(goods);

        // Count and total add onto values stored in the holder. They are worked out again each
        // time the holder is bound to a different order and kept after that. Example: num "2" and
        // pricevip "9.90" add 2 items and 19.8.
        if (holder.countedOrder != orderInfo) {
            holder.goodsCount = 0;
            holder.totalPrice = 0.00;
            holder.countedOrder = orderInfo;
            //  countedOrder 控制页面改变重新计算总数量 / 总金额
            for (SubmitResultModel.RowsBean.OrderinfosBean.GoodsBean goodsBean : goods) {
                double price = 0.0;
                String num = goodsBean.getNum();
                String pricevip = goodsBean.getPricevip();
                int goodsNum = 0;

                if (!StringUtils.isEmpty((CharSequence) num)) {
                    // A num that is not a plain integer string throws NumberFormatException here
                    // and ends the bind.
                    goodsNum = Integer.parseInt(num);
                    holder.goodsCount += goodsNum;
                }
                if (!StringUtils.isEmpty((CharSequence) pricevip)) {
                    price = Double.parseDouble(pricevip);
                }
                // A missing num leaves goodsNum at 0, and a missing price leaves price at 0.0.
                // Either one makes this step add nothing.
                holder.totalPrice += goodsNum * price;
            }
            //设置总商品数量
            holder.itemSubmitTvGoodsNum.setText("共" + holder.goodsCount + "件商品");
        }

        // Written on every bind from the holder's running total, so it includes discount changes
        // made since the recount. Double concatenation gives text such as "19.8".
        orderInfo.setPricetotal(holder.totalPrice + "");

        // The 0.00 pattern always shows two decimals, so a total of 19.8 displays as ¥19.80.
        DecimalFormat df = new DecimalFormat("0.00");
        //设置总商品金额
        holder.itemSubmitTvGoodsSumPrice.setText("¥" + df.format(holder.totalPrice));
        // A new listener is set on each bind and replaces the one from the holder's previous
        // order. The callback therefore changes the total and pricetotal of the order shown now.
        holder.setGoodsChangeListener(new ItemSubmitGoodsAdapter.DiscountListener() {
            @Override
            public void onDiscountChanged(boolean removed, double price) {
                if (priceListener != null) {
                    if (removed) {
                        // Example: a total of 19.8 with a removed price of 5 becomes 14.8, and
                        // pricetotal then holds "14.8".
                        holder.totalPrice -= price;
                    } else {
                        holder.totalPrice += price;
                    }
                    orderInfo.setPricetotal(holder.totalPrice + "");
                    priceListener.onPriceChanged(removed, price);
                }
            }
        });
        //留言内容
        if (holder.remarkWatcher != null) {
            // Detached before setText so that the watcher of the holder's previous order does not
            // copy this order's remark into that order.
            holder.itemSubmitEtLeaveMsg.removeTextChangedListener(holder.remarkWatcher);
        }
        // Filled before the new watcher is added, so loading the stored remark does not write it
        // back.
        holder.itemSubmitEtLeaveMsg.setText(orderInfo.getRemark());
        holder.remarkWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only the stored remark is trimmed. The field keeps whatever spaces were typed.
                String trim = s.toString().trim();
                orderInfo.setRemark(trim);
            }
        };
        holder.itemSubmitEtLeaveMsg.addTextChangedListener(holder.remarkWatcher);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_submit_iv_shop_icon)
        ImageView itemSubmitIvShopIcon;
        @BindView(R.id.item_submit_tv_shop_name)
        TextView itemSubmitTvShopName;
        @BindView(R.id.item_submit_order_goods)
        RecyclerViewForScrollView itemSubmitOrderGoods;
        @BindView(R.id.item_submit_et_leave_msg)
        EditText itemSubmitEtLeaveMsg;
        @BindView(R.id.item_submit_tv_goods_num)
        TextView itemSubmitTvGoodsNum;
        @BindView(R.id.item_submit_tv_goods_sum_price)
        TextView itemSubmitTvGoodsSumPrice;

        double totalPrice = 0.00;
        int goodsCount = 0;
        /**
         * The order that the count and total were last summed for. It is compared by reference, so
         * an equal but different object still triggers a recount.
         */
        SubmitResultModel.RowsBean.OrderinfosBean countedOrder;
        /**
         * Kept so that the next bind can detach it from the remark field.
         */
        SimpleTextWatcher remarkWatcher;

        private ItemSubmitGoodsAdapter goodsAdapter;

        ViewHolder(View convertView, Context mContext) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            // Runs once per holder, so a recycled row keeps one goods adapter, and later binds
            // refill it.
            setupGoodsList(mContext);
        }

        private void setupGoodsList(Context mContext) {
            itemSubmitOrderGoods.setLayoutManager(new LinearLayoutManager(mContext));
            if (goodsAdapter == null) {
                goodsAdapter = new ItemSubmitGoodsAdapter(mContext);
            }
            itemSubmitOrderGoods.setAdapter(goodsAdapter);
            itemSubmitOrderGoods.applyDivider(R.color.app_login_line_color, R.dimen.y1);
        }

        public void setGoods(List<SubmitResultModel.RowsBean.OrderinfosBean.GoodsBean> list) {
            if (goodsAdapter != null && list.size() > 0) {
                goodsAdapter.a(list);
            }
        }

        public void setGoodsChangeListener(ItemSubmitGoodsAdapter.DiscountListener listener) {
            // A null listener is ignored, leaving the previous one in place.
            if (listener != null && goodsAdapter != null) {
                goodsAdapter.setListener(listener);
            }
        }

    }

}
