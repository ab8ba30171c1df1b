/*
 * Binds ShopClassifyResult.RowsBean items into rows of item_book_shop_classify_adapter, each
 * showing an icon and a name. Row clicks go to d() with the position, item, flag 2001 and holder
 * whenever d() is non-null. a() and a(View) supply the layout and the holder; onBindViewHolder
 * casts and forwards to bindItem.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.d.d_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.ShopClassifyResult;
import com.zalredor.saidthetree.utils.StringUtils;

public class ShopHeadClassifyAdapter extends cn.droidlover.xdroidmvp.a.a_2<ShopClassifyResult.RowsBean, RecyclerView.ViewHolder> {

    public ShopHeadClassifyAdapter(Context mContext) {
        super(mContext);
    }

    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final ShopClassifyResult.RowsBean item = b.get(position);
        // The stored icon value goes through StringUtils.buildTreeTalkUrl before it is handed to
        // d_2 together with the holder's ImageView.
        String url = StringUtils.buildTreeTalkUrl(item.getIcon());
        d_2.a().a(holder.icon, url, null);
        holder.name.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While d() returns null, a click does nothing.
                if (ShopHeadClassifyAdapter.this.d() != null) {
                    ShopHeadClassifyAdapter.this.d().a(position, item, 2001, holder);
                }
            }
        });
    }

    @Override
    public int a() {
        return R.layout.item_book_shop_classify_adapter;
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because a(View) always builds this ViewHolder.
        bindItem((ViewHolder)holder, position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }
    }
}
