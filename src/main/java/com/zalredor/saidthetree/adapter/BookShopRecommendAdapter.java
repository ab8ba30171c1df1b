/*
 * Binds RecommendModel.RowsBean entries into recommended-book rows: picture, name, price, and a
 * discount price. The discount hides itself when empty and otherwise strikes through the normal
 * price. onBindViewHolder reads the entry that b returns for position and sets every view. The
 * row's click calls d().a with position, the entry, 2001 and the holder. a(View) builds the
 * ViewHolder, and a() returns the item_book_shop_recommend layout id.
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
import com.zalredor.saidthetree.mvp.model.resultmodel.RecommendModel;
import com.zalredor.saidthetree.utils.StringUtils;

public class BookShopRecommendAdapter extends cn.droidlover.xdroidmvp.a.a_2<RecommendModel.RowsBean, BookShopRecommendAdapter.ViewHolder> {

    public BookShopRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final RecommendModel.RowsBean item = b.get(position);
        //书籍图
        String picUrl = StringUtils.buildTreeTalkUrl(item.getPicture());
        d_2.a().a(holder.itemBookPic, picUrl, new e.a_2(new cn.droidlover.xdroidmvp.d.c_2()));
        //书籍名称
        holder.itemBookName.setText(item.getName());
        //普通价格
        holder.itemBookPrice.setText(StringUtils.formatYuanPrice(item.getPrice()));
        //折扣价格
        String bookDiscountPrice = item.getVipprice() == null ? "" : item.getVipprice() + "";
        holder.itemBookDiscount.setText(StringUtils.formatYuanPrice(bookDiscountPrice));

        // Both branches set visibility and paint flags because holders are reused. setFlags swaps
        // in the entire flag set, so the price ends with either 0 or only STRIKE_THRU_TEXT_FLAG.
        if (StringUtils.isEmpty(bookDiscountPrice)) {
            holder.itemBookDiscount.setVisibility(View.GONE);
            holder.itemBookPrice.getPaint().setFlags(0);
        } else {
            holder.itemBookDiscount.setVisibility(View.VISIBLE);
            //加上删除线
            holder.itemBookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        //图书点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d().a(position, item, 2001, holder);
            }
        });
    }

    @Override
    public int a() {
        return R.layout.item_book_shop_recommend;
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

        public ViewHolder(View view) {
            super(view);
            cn.droidlover.xdroidmvp.e.b_2.a(this, view);
        }
    }
}
