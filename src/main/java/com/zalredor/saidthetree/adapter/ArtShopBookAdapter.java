/*
 * Lists an art shop's goods in a RecyclerView. a() names the row layout, a(View) builds the
 * ViewHolder, and onBindViewHolder casts and passes each position to bindItem. bindItem reads the
 * row at that position from b and shows its picture and name. It derives the two price texts from
 * the first spec and reports row taps through d().a with code 2001.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.a.a_2;
import cn.droidlover.xdroidmvp.d.c_2;
import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtGoodResultModel;
import com.zalredor.saidthetree.utils.StringUtils;

import java.util.List;

/**
 * 艺术馆商品列表数据适配器
 */
public class ArtShopBookAdapter extends a_2<ArtGoodResultModel.RowsBean, RecyclerView.ViewHolder> {

    public ArtShopBookAdapter(Context context) {
        super(context);
    }

    @Override
    public int a() {
        return R.layout.item_art_shop_detail_adapter;
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return createViewHolder(view);
    }

    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from a(View).
        bindItem(((ViewHolder) holder), position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_book_pic)
        ImageView itemBookPic;
        @BindView(R.id.item_book_name)
        TextView itemBookName;
        @BindView(R.id.item_book_discount)
        TextView itemBookDiscount;
        @BindView(R.id.item_book_price)
        TextView itemBookPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final ArtGoodResultModel.RowsBean item = b.get(position);
        String artShopUrl = StringUtils.buildTreeTalkUrl(item.getLogourl());
        d_2.a().a(holder.itemBookPic, artShopUrl, new e.a_2(new c_2()));
        holder.itemBookName.setText(item.getName());

        // Only the first spec's prices are shown; any further specs are ignored.
        List<ArtGoodResultModel.RowsBean.SpecsBean> specs = item.getSpecs();
        if (specs != null && specs.size() > 0) {
            String pricevip = specs.get(0).getPricevip();
            // With no member price, the discount view shows the normal price and the price view is
            // hidden. Otherwise the discount view shows the member price and the price view shows
            // the normal price struck through. For example, price 30 with member price 25 puts 25
            // in the discount view and a crossed-out 30 in the price view.
            if (StringUtils.isEmpty((CharSequence) pricevip)) {
                holder.itemBookPrice.setVisibility(View.GONE);
                holder.itemBookDiscount.setText(StringUtils.formatYuanPrice(specs.get(0).getPrice()));
                // Paint flags are set in both branches because a recycled holder may still carry
                // the strike-through from another row.
                holder.itemBookPrice.getPaint().setFlags(0);
            } else {
                holder.itemBookDiscount.setText(StringUtils.formatYuanPrice(pricevip));
                holder.itemBookPrice.setText((StringUtils.formatYuanPrice(specs.get(0).getPrice())));
                holder.itemBookPrice.setVisibility(View.VISIBLE);

                holder.itemBookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            // No specs: both price texts are blanked so the row shows no price left from an
            // earlier bind.
            holder.itemBookPrice.setText("");
            holder.itemBookDiscount.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the final position and item of this bind.
                d().a(position, item, 2001, holder);
            }
        });
    }
}
