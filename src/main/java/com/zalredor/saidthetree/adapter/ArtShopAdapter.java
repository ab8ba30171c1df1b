/*
 * Shows art shop rows in a RecyclerView. a() gives the row layout, a(View) builds a ViewHolder
 * whose fields ButterKnife binds, and onBindViewHolder hands each position to bindItem. bindItem
 * reads the row at that position from b and sets margins, logo, name and three goods pictures. It
 * then wires two click listeners that pass the position, row, an action code and the holder to
 * d().a.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.a.a_2;
import cn.droidlover.xdroidmvp.d.c_2;
import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtShopResultModel;
import com.zalredor.saidthetree.utils.StringUtils;

/**
 * 艺术馆列表数据适配器
 */
public class ArtShopAdapter extends a_2<ArtShopResultModel.RowsBean, RecyclerView.ViewHolder> {

    public ArtShopAdapter(Context context) {
        super(context);
    }

    @Override
    public int a() {
        // Layout used for every row; it must contain all six ids bound in ViewHolder.
        return R.layout.item_art_shop;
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
        // The cast assumes every holder was built by a(View), which only creates this class's
        // ViewHolder.
        bindItem(((ViewHolder) holder), position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_art_shop_icon)
        ImageView itemArtShopIcon;
        @BindView(R.id.item_art_shop_name)
        TextView itemArtShopName;
        @BindView(R.id.item_art_shop_come_in)
        TextView itemArtShopComeIn;
        @BindView(R.id.item_art_shop_good_pic_first)
        ImageView itemArtShopGoodPicFirst;
        @BindView(R.id.item_art_shop_good_pic_second)
        ImageView itemArtShopGoodPicSecond;
        @BindView(R.id.item_art_shop_good_pic_third)
        ImageView itemArtShopGoodPicThird;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void bindItem(final ViewHolder holder, final int position) {
        // Margins are set on every bind, not only for position 0, because holders are reused.
        // Otherwise a holder first shown at position 0 would keep its -40 top margin when rebound
        // to position 5. Values are in pixels.
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position == 0) {
            // First row: a top margin of -40 pulls it 40 px up over whatever sits above it, with
            // 25 on the sides and bottom.
            margin.setMargins(25, -40, 25, 25);
        }else {
            margin.setMargins(25, 25, 25, 25);
        }
        holder.itemView.setLayoutParams(margin);
        final ArtShopResultModel.RowsBean item = b.get(position);
        // This logo URL is reused below as the fallback for all three goods pictures.
        String artShopUrl = StringUtils.buildTreeTalkUrl(item.getLogourl());
        d_2.a().a(holder.itemArtShopIcon, artShopUrl, new e.a_2(new c_2()));
        holder.itemArtShopName.setText(item.getName());
        String goodPicUrl = item.getGoodsimg();
        String[] split = StringUtils.getPathSegments(goodPicUrl);
        // min(length, 3) picks how many distinct pictures exist, and a shorter list repeats its
        // last segment. For example, 2 segments give first=split[0] and second=third=split[1],
        // while 5 segments use only the first three.
        if (split.length > 0) {
            switch (Math.min(split.length, 3)) {
                case 1:
                    d_2.a().a(holder.itemArtShopGoodPicFirst, "https://app.example/TreeTalk" + split[0],new e.a_2(new c_2()));
                    d_2.a().a(holder.itemArtShopGoodPicSecond, "https://app.example/TreeTalk" + split[0],new e.a_2(new c_2()));
                    d_2.a().a(holder.itemArtShopGoodPicThird, "https://app.example/TreeTalk" + split[0],new e.a_2(new c_2()));
                    break;
                case 2:
                    d_2.a().a(holder.itemArtShopGoodPicFirst, "https://app.example/TreeTalk" + split[0],new e.a_2(new c_2()));
                    d_2.a().a(holder.itemArtShopGoodPicSecond, "https://app.example/TreeTalk" + split[1],new e.a_2(new c_2()));
                    d_2.a().a(holder.itemArtShopGoodPicThird, "https://app.example/TreeTalk" + split[1],new e.a_2(new c_2()));
                    break;
                case 3:
                    d_2.a().a(holder.itemArtShopGoodPicFirst, "https://app.example/TreeTalk" + split[0],new e.a_2(new c_2()));
                    d_2.a().a(holder.itemArtShopGoodPicSecond, "https://app.example/TreeTalk" + split[1],new e.a_2(new c_2()));
                    d_2.a().a(holder.itemArtShopGoodPicThird, "https://app.example/TreeTalk" + split[2],new e.a_2(new c_2()));
                    break;
                default:
                    break;
            }
        }else {
            // No segments: all three slots get the shop logo URL, so none keeps an image from a
            // previously bound row.
            d_2.a().a(holder.itemArtShopGoodPicFirst, artShopUrl,new e.a_2(new c_2()));
            d_2.a().a(holder.itemArtShopGoodPicSecond, artShopUrl,new e.a_2(new c_2()));
            d_2.a().a(holder.itemArtShopGoodPicThird, artShopUrl,new e.a_2(new c_2()));
        }

        // Both listeners capture the final position and item of this bind. The come-in view
        // reports code 2004 and the whole row reports 2001, and nothing happens while d() returns
        // null.
        holder.itemArtShopComeIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, item, 2004,holder);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, item, 2001,holder);
                }
            }
        });
    }
}
