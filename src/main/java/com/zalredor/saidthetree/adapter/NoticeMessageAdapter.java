/*
 * Renders NoticeMessageResult.RowsBean entries in rows of layout item_notice_message. createHolder
 * builds a ViewHolder, and its constructor binds the four TextViews through ButterKnife. bindItem
 * fills the title, content and date, each passed through AppUtils.emptyIfBlank, and attaches two
 * listeners that report through d(). A tap on the row sends code 2001, and a tap on the delete
 * text sends code 2002.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.NoticeMessageResult;
import com.zalredor.saidthetree.utils.AppUtils;

public class NoticeMessageAdapter extends cn.droidlover.xdroidmvp.a.a_2<NoticeMessageResult.RowsBean, RecyclerView.ViewHolder> {


    public NoticeMessageAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder a(View convertView) {
        return createHolder(convertView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_notice_message_title)
        TextView itemNoticeMessageTitle;        //消息标题
        @BindView(R.id.item_notice_message_content)
        TextView itemNoticeMessageContent;      //消息内容
        @BindView(R.id.item_notice_message_tv_date)
        TextView itemNoticeMessageTvDate;       //消息日期
        @BindView(R.id.item_notice_message_tv_delete)
        TextView itemNoticeMessageTvDelete;     //删除消息


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ViewHolder createHolder(View view) {
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final NoticeMessageResult.RowsBean item = b.get(position);
        holder.itemNoticeMessageTitle.setText(AppUtils.emptyIfBlank(item.getTitle()));
        holder.itemNoticeMessageContent.setText(AppUtils.emptyIfBlank(item.getContent()));
        holder.itemNoticeMessageTvDate.setText(AppUtils.emptyIfBlank(item.getCreatedate()));
        // position and item are captured when the row is bound, so a callback receives the values
        // from the most recent bind of this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // d() is checked at tap time, not at bind time, so rows bound before d() was set
                // still report once it returns non-null.
                if (d() != null) {
                    d().a(position, item, 2001, holder);
                }
            }
        });
        holder.itemNoticeMessageTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, item, 2002, holder);
                }
            }
        });
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on holders being created through a(View), which returns this class's
        // ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int a() {
        return R.layout.item_notice_message;
    }


}
