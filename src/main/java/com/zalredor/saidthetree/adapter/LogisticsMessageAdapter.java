/*
 * Lists logistics messages, each row showing the message content, its date, the goods name, spec
 * and image. onBindViewHolder fills the row from the entry at position in b. It also attaches two
 * click listeners, one on the whole row and one on the delete text. Both report through d() with
 * the entry, the holder and a code that tells the receiver which part was tapped, and do nothing
 * when d() returns null.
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
import com.zalredor.saidthetree.mvp.model.resultmodel.LogisticsMessageResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;

public class LogisticsMessageAdapter extends cn.droidlover.xdroidmvp.a.a_2<LogisticsMessageResult.RowsBean, LogisticsMessageAdapter.ViewHolder> {

    public LogisticsMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public int a() {
        return R.layout.item_logistics_message;
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final LogisticsMessageResult.RowsBean entity = b.get(position);
        holder.itemLogisticsMessageTvContent.setText(AppUtils.emptyIfBlank(entity.getContent()));
        holder.itemLogisticsMessageTvDate.setText(AppUtils.emptyIfBlank(entity.getCreatedate()));
        holder.itemLogisticsMessageTvName.setText(AppUtils.emptyIfBlank(entity.getGoodsname()));
        // The spec is passed as is, unlike the three texts above, which go through
        // AppUtils.emptyIfBlank.
        holder.itemLogisticsMessageTvSpace.setText(entity.getGoodsspec());

        // The image address is derived from the entry's goodsimg by StringUtils.buildTreeTalkUrl
        // before being passed on.
        String url = StringUtils.buildTreeTalkUrl(entity.getGoodsimg());
        d_2.a().a(holder.itemLogisticsMessageIvGoodsImg,url, null);

        // Listeners are set on every bind, replacing those of the entry the holder showed before;
        // position and entity are the values captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(d() != null){
                    // 2001: 点击整个item
                    d().a(position, entity, 2001,holder);
                }
            }
        });
        holder.itemLogisticsMessageTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(d() != null){
                    // 2002: 点击删除
                    d().a(position, entity, 2002,holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_logistics_message_tv_content)
        TextView itemLogisticsMessageTvContent;
        @BindView(R.id.item_logistics_message_tv_date)
        TextView itemLogisticsMessageTvDate;
        @BindView(R.id.item_logistics_message_tv_name)
        TextView itemLogisticsMessageTvName;
        @BindView(R.id.item_logistics_message_tv_space)
        TextView itemLogisticsMessageTvSpace;
        @BindView(R.id.item_logistics_message_iv_goods_img)
        ImageView itemLogisticsMessageIvGoodsImg;
        @BindView(R.id.item_logistics_message_tv_delete)
        TextView itemLogisticsMessageTvDelete;
        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }
}
