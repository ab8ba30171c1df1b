/*
 * Shows recommended books in a RecyclerView. a(View) builds the ViewHolder, onBindViewHolder casts
 * and forwards each position to bindItem, and a() names the row layout. bindItem reads the row at
 * that position from b and shows its picture, name and prices. It reports row taps through d().a
 * with code 2001.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.a.a_2;
import cn.droidlover.xdroidmvp.d.c_2;
import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.RecommendModel;
import com.zalredor.saidthetree.utils.StringUtils;

/**
 * 书籍--为您推荐 列表数据适配器
 */
public class BookShopAppRecommendAdapter extends a_2<RecommendModel.RowsBean, RecyclerView.ViewHolder> {
    public BookShopAppRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return createViewHolder(view);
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
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }
    }

    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final RecommendModel.RowsBean item = b.get(position);
        // The picture URL is built from the row's picture path and passed, with the image view, to
        // d_2.a().a.
        String imgPath = StringUtils.buildTreeTalkUrl(item.getPicture());
        d_2.a().a(holder.itemBookPic, imgPath,
                new e.a_2(new c_2()));
        holder.itemBookName.setText(item.getName());

        // 原价与会员价
        holder.itemBookPrice.setText(StringUtils.formatYuanPrice(item.getPrice()));
        // A null member price becomes an empty string so the check below treats it as absent. Any
        // other value is turned into its string form.
        String vipPrice = item.getVipprice() == null ? "" : item.getVipprice()+"";
        // The text is set even when empty, since the view is then hidden.
        holder.itemBookDiscount.setText(StringUtils.formatYuanPrice(vipPrice));

        // Visibility and strike-through are set in both branches because holders are reused. For
        // example, price 40 with member price 32 shows 32 beside a struck 40, while a null member
        // price hides the discount view and leaves 40 unstruck.
        if (StringUtils.isEmpty((CharSequence) vipPrice)){
            holder.itemBookDiscount.setVisibility(View.GONE);
            holder.itemBookPrice.getPaint().setFlags(0);
        }else {
            holder.itemBookDiscount.setVisibility(View.VISIBLE);
            holder.itemBookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the final position and item of this bind.
                d().a(position, item, 2001, holder);
            }
        });

    }

    @Override
    public int a() {
        return R.layout.item_book_shop_app_recommend_adapter;
    }
}
