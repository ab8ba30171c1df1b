/*
 * Shows goods rows with a cover image, a name and prices, and sends row taps to d() with code
 * 2001. a(View) builds a ViewHolder that hides the author text once. onBindViewHolder hands each
 * position to bindItem, which reads the element of b at that position. Prices come only from the
 * first spec. When a VIP price is present it is shown and the regular price is struck through.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtGoodResultModel;
import com.zalredor.saidthetree.utils.StringUtils;

import java.util.List;

public class ArtGoodsListAdapter extends cn.droidlover.xdroidmvp.a.a_2<ArtGoodResultModel.RowsBean, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public ArtGoodsListAdapter(Context context) {
        super(context);
    }

    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final ArtGoodResultModel.RowsBean rowsBean = b.get(position);
        //封面
        String logoUrl = StringUtils.buildTreeTalkUrl(rowsBean.getLogourl());
        // The cover path first goes through StringUtils.buildTreeTalkUrl, and the result goes to
        // the loader together with the holder's image view.
        d_2.a().a(holder.itemBookPic, logoUrl, new e.a_2(new cn.droidlover.xdroidmvp.d.c_2()));
        //标题
        holder.itemBookName.setText(rowsBean.getName());
        //价格
        List<ArtGoodResultModel.RowsBean.SpecsBean> specs = rowsBean.getSpecs();
        // Rows with a null or empty spec list show no prices.
        if (specs != null && specs.size() > 0) {
            holder.itemBookPrice.setText(StringUtils.formatYuanPrice(specs.get(0).getPrice()));
            // A null VIP price becomes ""; any other value becomes its string form through
            // concatenation.
            String pricevip = specs.get(0).getPricevip() == null ? "" : "" + specs.get(0).getPricevip();
            holder.itemBookDiscount.setText(StringUtils.formatYuanPrice(pricevip));
            // setFlags replaces every paint flag. 0 removes a strike-through left by an earlier
            // row, and STRIKE_THRU_TEXT_FLAG alone crosses out the regular price next to the VIP
            // one.
            if (StringUtils.isEmpty(pricevip)) {
                holder.itemBookDiscount.setVisibility(View.GONE);
                holder.itemBookPrice.getPaint().setFlags(0);
            } else {
                holder.itemBookDiscount.setVisibility(View.VISIBLE);
                holder.itemBookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            holder.itemBookPrice.setText("");
            holder.itemBookDiscount.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, rowsBean, 2001, holder);
                }
            }
        });
    }

    @Override
    public int a() {
        return R.layout.item_book_shop_list;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_book_pic)
        ImageView itemBookPic;
        @BindView(R.id.item_book_name)
        TextView itemBookName;
        @BindView(R.id.item_book_discount)
        TextView itemBookDiscount;
        @BindView(R.id.item_book_author)
        TextView itemBookAuthor;
        @BindView(R.id.item_book_price)
        TextView itemBookPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // The author view is hidden once per holder, so bindItem never touches it; the call
            // above must already have set itemBookAuthor.
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
            itemBookAuthor.setVisibility(View.GONE);
        }
    }
}
