/*
 * Shows shopping-cart goods as rows with a selection checkbox, minus and plus quantity buttons and
 * an out-of-stock label, and keeps each bean's checked flag and count in step with the user's
 * taps. a supplies the holder and a() supplies the row layout to a_2; onBindViewHolder fills the
 * views from the entry of b at the position and attaches the listeners. A checkbox change
 * recomputes whether every entry is checked and reports through CheckAllListener, then
 * CartChangeListener; a quantity step is reported through onNumChanged. Both listeners must be set
 * before the user taps, because the callbacks call them directly.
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
import com.zalredor.saidthetree.mvp.model.resultmodel.ShoppingCartResult;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;

class ItemCartGoodsAdapter extends cn.droidlover.xdroidmvp.a.a_2<ShoppingCartResult.RowsBean.GoodsBean,
        ItemCartGoodsAdapter.ViewHolder> {

    /**
     * When false, rows whose stock status is "0" show the out-of-stock label instead of the
     * checkbox; when true, they keep the checkbox. setEditable does not refresh, so a change takes
     * effect only on the next bind.
     */
    private boolean editable;

    interface CheckAllListener {
        void onAllCheckedChanged(boolean isAllChecked);
    }

    private CheckAllListener selectionListener;

    public void setSelectionListener(CheckAllListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * onCartChanged follows every checkbox change. onNumChanged receives the spec id, the goods
     * type and "1" or "-1", after the step has already been written to the bean.
     */
    interface CartChangeListener {
        void onCartChanged();

        void onNumChanged(String id, String type, String status);
    }

    private CartChangeListener cartListener;

    public void setCartListener(CartChangeListener cartListener) {
        this.cartListener = cartListener;
    }

    public ItemCartGoodsAdapter(Context context, boolean editable) {
        super(context);
        this.editable = editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public ViewHolder a(View view) {
        return new ItemCartGoodsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The listeners below capture this bean, so taps write straight into the list entry shown
        // at this bind.
        final ShoppingCartResult.RowsBean.GoodsBean goods = b.get(position);

        String url = StringUtils.buildTreeTalkUrl(goods.getGoodslogo());
        d_2.a().a(holder.itemCartGoodsLogoIv, url, null);

        // Appending "" turns a null name into the text "null" rather than passing null to setText.
        holder.itemCartGoodsNameTv.setText(goods.getGoodsname() + "");

        // 判断是否有规格标签
        // type = 0 没有标签
        if ("0".equals(goods.getGoodstype())) {
            holder.itemCartGoodsDescTv.setText(goods.getSpecname());
        } else {
            // Example: label "Color" with name "Red" gives "Color : Red", while goods type "0"
            // shows only "Red".
            holder.itemCartGoodsDescTv.setText(goods.getSpeclabel() + " : " + goods.getSpecname());
        }

        holder.itemCartGoodsPriceTv.setText("¥ " + StringUtils.formatNumber(goods.getPricevip()));

        // The count is cached in holder.num so the minus and plus handlers step from it. It is
        // reset from the bean on every bind, so a recycled holder never carries another row's
        // count.
        holder.num = goods.getNum();
        holder.itemCartGoodsNum.setText(holder.num + "");

        // 库存状态为 "0" 且非编辑状态时显示缺货标签并隐藏勾选框
        if ("0".equals(goods.getStockstatus()) && !editable) {
            // Both views are set in each branch because holders are reused across rows with
            // different stock states.
            holder.itemCartGoodsOosTv.setVisibility(View.VISIBLE);
            holder.itemCartGoodsCb.setVisibility(View.GONE);
        } else {
            holder.itemCartGoodsCb.setVisibility(View.VISIBLE);
            holder.itemCartGoodsOosTv.setVisibility(View.GONE);
        }

        // Detaching first stops setChecked below from firing a listener from an earlier bind. That
        // listener would write this state into the earlier row's bean and report a false change.
        holder.itemCartGoodsCb.setOnCheckedChangeListener(null);
        if (goods.isChecked()) {
            holder.itemCartGoodsCb.setChecked(true);
        } else {
            holder.itemCartGoodsCb.setChecked(false);
        }

        holder.itemCartGoodsCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                goods.setChecked(isChecked);
                // isAllChecked walks all of b, so the select-all state reflects every row, not
                // just the visible ones.
                boolean isAllChecked = isAllChecked();
                selectionListener.onAllCheckedChanged(isAllChecked);
                cartListener.onCartChanged();
            }
        });

        holder.itemCartGoodsNumCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count never drops below 1. At 1 the tap does nothing and no callback fires.
                if (holder.num > 1) {
                    holder.num = holder.num - 1;
                    goods.setNum(holder.num);
                    holder.itemCartGoodsNum.setText(holder.num + "");
                    cartListener.onNumChanged(goods.getSpecId(), goods.getGoodstype(), "-1");
                }
            }
        });

        // Stock and unit are read once at bind time, so the plus button checks against the values
        // from that bind.
        final int stock = goods.getStock();
        final String specUnit = goods.getSpecunit();
        holder.itemCartGoodsNumCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upper limit is 99 when stock exceeds 99, otherwise the stock itself.
                // Example: stock 150 with count 99 shows the per-purchase limit message, and stock
                // 5 with count 5 shows the stock message. Stock 5 with count 3 steps to 4 and
                // reports "1".
                if (stock > 99 && holder.num >= 99) {
                    ToastUtils.showShort("单次最多可购买" + 99 + specUnit);
                    return;
                } else if (stock <= 99 && holder.num >= stock) {
                    ToastUtils.showShort("该商品库存不足");
                    return;
                }

                holder.num = holder.num + 1;
                goods.setNum(holder.num);
                holder.itemCartGoodsNum.setText(holder.num + "");
                cartListener.onNumChanged(goods.getSpecId(), goods.getGoodstype(), "1");
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps are forwarded only when d() returns non-null, passing the bind-time
                // position, the bean, key 2001 and the holder.
                if (d() != null) {
                    int key = 2001;
                    d().a(position, goods, key, holder);
                }
            }
        });
    }

    /**
     * Returns true when b is empty, because the loop never runs. Otherwise it returns false if any
     * entry is unchecked, though the loop still visits every entry.
     */
    private boolean isAllChecked() {
        boolean isAllChecked = true;
        if (b.size() > 0) {
            for (int i = 0; i < b.size(); i++) {
                if (!b.get(i).isChecked()) {
                    isAllChecked = false;
                }
            }
        }
        return isAllChecked;
    }

    /**
     * Sets every entry's checked flag to isAll and rebinds all rows; an empty b changes nothing
     * and triggers no refresh. Rebinding updates the checkboxes without firing onCheckedChanged,
     * because onBindViewHolder detaches the listener before calling setChecked.
     */
    public void selectAll(boolean isAll) {
        if (b.size() > 0) {
            for (int i = 0; i < b.size(); i++) {
                ShoppingCartResult.RowsBean.GoodsBean bean = this.b.get(i);
                if (isAll) {
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int a() {
        return R.layout.item_cart_goods_layout;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_cart_goods_cb)
        CheckBox itemCartGoodsCb;
        @BindView(R.id.item_cart_goods_oos_tv)
        TextView itemCartGoodsOosTv;
        @BindView(R.id.item_cart_goods_logo_iv)
        ImageView itemCartGoodsLogoIv;
        @BindView(R.id.item_cart_goods_name_tv)
        TextView itemCartGoodsNameTv;
        @BindView(R.id.item_cart_goods_desc_tv)
        TextView itemCartGoodsDescTv;
        @BindView(R.id.item_cart_goods_price_tv)
        TextView itemCartGoodsPriceTv;
        @BindView(R.id.item_cart_goods_num_cut)
        ImageView itemCartGoodsNumCut;
        @BindView(R.id.item_cart_goods_num)
        TextView itemCartGoodsNum;
        @BindView(R.id.item_cart_goods_num_count)
        ImageView itemCartGoodsNumCount;

        /**
         * Current count for the bound row. Each step mirrors it into the bean and the count text.
         */
        int num;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds ItemCartGoodsAdapter$ViewHolder_ViewBinding from this class's
            // binary name plus _ViewBinding, so renaming either class breaks the lookup.
            ButterKnife.bind(this, view);
        }
    }
}
