/*
 * Lists OrderListResult.RowsBean orders in rows of layout item_order_list, each with a shop
 * header, a nested goods list, totals and two action buttons. Each ViewHolder builds its own goods
 * adapter once, at creation, and every bind hands it that order's goods. The status string chooses
 * the state label and the button texts. The button click handlers then read those texts back to
 * decide which code to send through d(), and a(int) removes an order from b.
 */
package com.zalredor.saidthetree.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.OrderListResult;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends cn.droidlover.xdroidmvp.a.a_2<OrderListResult.RowsBean, RecyclerView.ViewHolder> {

    public OrderListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder a(View convertView) {
        return createHolder(convertView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_shop_logo_iv)
        ImageView orderShopLogoIv;                      //店铺Logo
        @BindView(R.id.order_shop_name_tv)
        TextView orderShopNameTv;                       //店铺名称
        @BindView(R.id.order_shop_statue)
        TextView orderShopStatue;                       //订单状态
        @BindView(R.id.order_list_goods_recycle)
        RecyclerViewForScrollView orderListGoodsRecycle;//商品列表显示
        @BindView(R.id.order_shop_good_num_tv)
        TextView orderShopGoodNumTv;                    //共几件商品标
        @BindView(R.id.order_shop_money_sum_tv)
        TextView orderShopMoneySumTv;                   //总金额
        @BindView(R.id.order_shop_freight_tv)
        TextView orderShopFreightTv;                    //邮费
        @BindView(R.id.order_shop_button_left_tv)
        TextView orderShopButtonLeftTv;                 //操作左边按钮
        @BindView(R.id.order_shop_button_right_tv)
        TextView orderShopButtonRightTv;                //操作右边按钮


        /**
         * Created once per holder in setupGoodsList, so a recycled row reuses the same inner
         * adapter and only gets new data.
         */
        private ItemOderListGoodsAdapter goodsAdapter;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // setupGoodsList must run after ButterKnife.bind, because it uses
            // orderListGoodsRecycle, which is null until binding.
            setupGoodsList(context);
        }

        /**
         * 初始化内部商品列表
         *
         * @param context
         */
        private void setupGoodsList(Context context) {
            orderListGoodsRecycle.setLayoutManager(new LinearLayoutManager(context));
            if (goodsAdapter == null) {
                goodsAdapter = new ItemOderListGoodsAdapter(context);
            }
            orderListGoodsRecycle.setAdapter(goodsAdapter);
            orderListGoodsRecycle.applyDivider(R.color.app_login_line_color, R.dimen.y1);
        }

        public void bindGoods(List<OrderListResult.RowsBean.GoodsBean> goods) {
            if (goodsAdapter != null) goodsAdapter.a(goods);
        }

        public void bindButtons(String stateText, String leftText, String rightText) {
            // An empty right text hides the right button, so states such as 库存不足 and 交易关闭 show
            // only the left button. This method never changes the left button's visibility.
            if (StringUtils.isEmpty((CharSequence) rightText)) {
                orderShopButtonRightTv.setVisibility(View.GONE);
            } else {
                orderShopButtonRightTv.setVisibility(View.VISIBLE);
            }
            orderShopStatue.setText(stateText);
            orderShopButtonLeftTv.setText(leftText);
            orderShopButtonRightTv.setText(rightText);
        }
    }

    public ViewHolder createHolder(View view) {
        // The second argument feeds the nested goods list's layout manager and adapter.
        ViewHolder holder = new ViewHolder(view, a);
        return holder;
    }

    /**
     * @param position 删除list中item
     */
    @Override
    public void a(int position) {
        // Positions at or past the end, or a null b, are ignored. After notifyItemRemoved, a full
        // notifyDataSetChanged follows while items remain, which rebinds rows so that their
        // listeners capture their new positions. For example, removing row 1 of 3 makes the old
        // row 2 rebind as row 1.
        if (b != null && b.size() > position) {
            b.remove(position);
            notifyItemRemoved(position);
            if (b.size() > 0) {
                notifyDataSetChanged();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindItem(final ViewHolder holder, final int position) {
        final OrderListResult.RowsBean item = b.get(position);
        holder.orderShopNameTv.setText(item.getShopname());
        holder.orderShopGoodNumTv.setText(item.getNumtotal());
        // The total gets a yen prefix after StringUtils.formatMoney, while the freight is shown
        // unformatted inside the parenthesised label.
        holder.orderShopMoneySumTv.setText("¥ " + StringUtils.formatMoney(item.getPricereal()));
        holder.orderShopFreightTv.setText("（包含运费¥" + item.getFreight() + "）");
        List<OrderListResult.RowsBean.GoodsBean> goods = item.getGoods();
        // A null or empty goods list is replaced by a new empty list, so bindGoods always receives
        // a non-null list.
        if (null != goods && goods.size() > 0) {
            holder.bindGoods(goods);
        } else {
            holder.bindGoods(new ArrayList<OrderListResult.RowsBean.GoodsBean>());
        }
        String status = item.getStatusX();
        // Each status maps to a state label plus left and right button texts. For example, "0"
        // gives 待付款 with 取消订单 and 继续支付, while "1" and "2" share 待收货, 确认收货 and 查看物流.
        if ("-4".equals(status)) {
            holder.bindButtons("平台已退款", "删除订单", "查看详情");
        } else if ("-3".equals(status)) {
            holder.bindButtons("退款完成", "删除订单", "查看详情");
        } else if ("-2".equals(status)) {
            holder.bindButtons("库存不足", "删除订单", "");
        } else if ("-1".equals(status)) {
            holder.bindButtons("交易关闭", "删除订单", "");
        } else if ("0".equals(status)) {
            holder.bindButtons("待付款", "取消订单", "继续支付");
        } else if ("1".equals(status)) {
            holder.bindButtons("待收货", "确认收货", "查看物流");
        } else if ("2".equals(status)) {
            holder.bindButtons("待收货", "确认收货", "查看物流");
        } else if ("3".equals(status)) {
            holder.bindButtons("交易完成", "删除订单", "查看物流");
        } else if ("4".equals(status)) {
            holder.bindButtons("交易完成", "删除订单", "查看物流");
        } else if ("5".equals(status)) {
            holder.bindButtons("售后中", "删除订单", "查看详情");
        } else if ("6".equals(status)) {
            holder.bindButtons("售后中", "删除订单", "查看详情");
        } else if ("7".equals(status)) {
            holder.bindButtons("换货完成", "删除订单", "查看详情");
        } else if ("8".equals(status)) {
            holder.bindButtons("交易完成", "删除订单", "查看物流");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, item, 2001, holder);
                }
            }
        });
        //商品列表
        holder.orderListGoodsRecycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the nested goods list are forwarded to the row's itemView and its
                // result is returned. A tap on the goods therefore reaches the row's click handler
                // instead of being handled by the inner list alone.
                return holder.itemView.onTouchEvent(event);
            }
        });
        //左侧按钮事件
        holder.orderShopButtonLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends on the button's current text, so these strings must exactly
                // match those passed to bindButtons. 删除订单 sends 2002, 取消订单 sends 2007 and 确认收货
                // sends 2008, and any other text sends nothing.
                String str = holder.orderShopButtonLeftTv.getText().toString();
                if (d() != null) {
                    if ("删除订单".equals(str)) {
                        d().a(position, item, 2002, holder);
                    } else if ("取消订单".equals(str)) {
                        d().a(position, item, 2007, holder);
                    } else if ("确认收货".equals(str)) {
                        d().a(position, item, 2008, holder);
                    }
                }
            }
        });
        //右侧按钮事件
        holder.orderShopButtonRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same text matching applies here: 查看详情 sends 2001, as a row tap does, 继续支付
                // sends 2009, and 查看物流 sends 2010.
                String str = holder.orderShopButtonRightTv.getText().toString();
                if (d() != null) {
                    if ("查看详情".equals(str)) {
                        d().a(position, item, 2001, holder);
                    } else if ("继续支付".equals(str)) {
                        d().a(position, item, 2009, holder);
                    } else if ("查看物流".equals(str)) {
                        d().a(position, item, 2010, holder);
                    }
                }
            }
        });
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int a() {
        return R.layout.item_order_list;
    }
}
