/*
 * Fills rows for collected goods from CollectionGoodsResult.RowsBean entries read from b at
 * position: an image, a name, and a price prefixed with the ¥ sign. A row tap calls d().a with
 * code 2001 when d() is non-null. ViewHolder binds its three views via ButterKnife.bind.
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
import com.zalredor.saidthetree.mvp.model.resultmodel.CollectionGoodsResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;

public class CollectionGoodsAdapter extends cn.droidlover.xdroidmvp.a.a_2<CollectionGoodsResult.RowsBean, CollectionGoodsAdapter.ViewHolder> {

    public CollectionGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CollectionGoodsResult.RowsBean item = b.get(position);

        String picUrl = StringUtils.buildTreeTalkUrl(item.getImgurl());
        // The third argument is null here, whereas the book adapters pass an e.a_2 object.
        d_2.a().a(holder.itemCollectGoodsImg, picUrl, null);
        holder.itemCollectGoodsName.setText(AppUtils.emptyIfBlank(item.getName()));
        // A price of "12.5" shows as "¥ 12.5". The sign and the space are always added, so they
        // still appear if emptyIfBlank returns an empty string.
        String price = "\u00A5 "+AppUtils.emptyIfBlank(item.getPrice());
        holder.itemCollectGoodsPrice.setText(price);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, item, 2001, holder);
                }
            }
        });
    }

    @Override
    public int a() {
        return R.layout.item_collect_goods;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_collect_goods_img)
        ImageView itemCollectGoodsImg;
        @BindView(R.id.item_collect_goods_name)
        TextView itemCollectGoodsName;
        @BindView(R.id.item_collect_goods_price)
        TextView itemCollectGoodsPrice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
