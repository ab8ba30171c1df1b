/*
 * Shows interaction messages. Each row has a target image, title, subtitle and date, plus a
 * content line whose wording depends on the message type. onBindViewHolder reads the RowsBean at
 * the position from b, loads the image from the URL built from targetimg, and URL-decodes the
 * content and passive content. It then picks a row layout for type "1", "2" or "3". Row taps and
 * delete taps both go to d().a with the position, item and holder, carrying 2001 or 2002 so the
 * receiver can tell them apart.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.InteractionMessageResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.UrlCoder;

/**
 * 说明:互动消息列表
 */

public class InteractionMessageAdapter extends cn.droidlover.xdroidmvp.a.a_2<InteractionMessageResult.RowsBean, InteractionMessageAdapter.ViewHolder> {
    public InteractionMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public int a() {
        return R.layout.item_interaction_message;
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final int pos = position;
        final InteractionMessageResult.RowsBean item = this.b.get(position);

        // type is compared as a string: "1", "2" and "3" select the branches below, and any other
        // value, including null, selects none.
        String type = item.getType();
        String targetimg = item.getTargetimg();
        String imgThumUrl = StringUtils.buildTreeTalkUrl(targetimg);

        d_2.a().a(holder.itemInteractionMessageIvModularImg, imgThumUrl, new e.a_2(new cn.droidlover.xdroidmvp.d.c_2()));

        holder.itemInteractionMessageTvModularTitle.setText(AppUtils.emptyIfBlank(item.getTargettitle()));
        holder.itemInteractionMessageTvModularSubtitle.setText(AppUtils.emptyIfBlank(item.getTargetsubtitle()));
        holder.itemInteractionMessageTvDate.setText(AppUtils.emptyIfBlank(item.getCreatedate()));

        String content = UrlCoder.decode(AppUtils.emptyIfBlank(item.getContent()));
        String passiveContent = UrlCoder.decode(AppUtils.emptyIfBlank(item.getPassivecontent()));

        // Type 1 is a plain comment: the line and passive views are hidden, and the content shows
        // the fixed prefix, a spaced colon and the decoded content, with no colouring.
        if ("1".equals(type)) {
            holder.itemInteractionMessageTvLine.setVisibility(View.GONE);
            holder.itemInteractionMessageTvPassiveContent.setVisibility(View.GONE);
            String commentText = "评论 : " + content;
            holder.itemInteractionMessageTvContent.setText(commentText);

        } else if ("2".equals(type)) {
            // Type 2 is a comment from another user; the passive views stay hidden.
            holder.itemInteractionMessageTvLine.setVisibility(View.GONE);
            holder.itemInteractionMessageTvPassiveContent.setVisibility(View.GONE);
            String fromnickname = AppUtils.emptyIfBlank(item.getFromnickname());
            String text = "评论" + fromnickname + ":" + content;
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Worked example: for the nickname "Tom", length is 3, so the span covers indices 2 to
            // 5 and colours exactly "Tom", leaving the colon plain. An empty nickname gives an
            // empty span from 2 to 2.
            int length = fromnickname.length();
            // highlight the sender's nickname after the two-character prefix
            style.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.app_theme_green_color)), 2, length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.itemInteractionMessageTvContent.setText(style);

        } else if ("3".equals(type)) {
            // Type 3 is a reply: the line and passive views are shown, the passive view holds the
            // replied-to text and the content view holds the reply.
            holder.itemInteractionMessageTvLine.setVisibility(View.VISIBLE);
            holder.itemInteractionMessageTvPassiveContent.setVisibility(View.VISIBLE);

            String fromnickname = AppUtils.emptyIfBlank(item.getFromnickname());
            String passiveStr = fromnickname + ":" + AppUtils.emptyIfBlank(passiveContent);
            int length = fromnickname.length();
            SpannableStringBuilder passiveStyle = new SpannableStringBuilder(passiveStr);
            // This span starts at 0 and ends at length + 1, so the colon is coloured too. For
            // "Tom:xyz" it covers indices 0 to 4, which is "Tom:". With an empty nickname only the
            // colon is coloured.
            passiveStyle.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.app_theme_green_color)), 0, length + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.itemInteractionMessageTvPassiveContent.setText(passiveStyle);//回复的原始消息

            String text = "回复" + fromnickname + ":" + content;
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Reuses length and applies the same 2 to length + 2 rule as type 2, which colours
            // just the nickname after the two-character prefix.
            style.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.app_theme_green_color)), 2, length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            holder.itemInteractionMessageTvContent.setText(style);//回复的内容
        }


        // pos and item are captured when the row is bound. Each bind replaces both listeners
        // whatever the type, so a reused holder reports the item it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null)
                    d().a(pos, item, 2001, holder);


            }
        });

        holder.itemInteractionMessageTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2002 marks a delete tap, as opposed to a row tap (2001); nothing happens while
                // d() returns null.
                if (d() != null)
                    d().a(pos, item, 2002, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_interaction_message_tv_content)
        TextView itemInteractionMessageTvContent;
        @BindView(R.id.item_interaction_message_tv_passive_content)
        TextView itemInteractionMessageTvPassiveContent;
        @BindView(R.id.item_interaction_message_tv_line)
        TextView itemInteractionMessageTvLine;
        @BindView(R.id.item_interaction_message_iv_modular_img)
        ImageView itemInteractionMessageIvModularImg;
        @BindView(R.id.item_interaction_message_tv_modular_title)
        TextView itemInteractionMessageTvModularTitle;
        @BindView(R.id.item_interaction_message_tv_modular_subtitle)
        TextView itemInteractionMessageTvModularSubtitle;
        @BindView(R.id.item_interaction_message_tv_date)
        TextView itemInteractionMessageTvDate;
        @BindView(R.id.item_interaction_message_tv_delete)
        TextView itemInteractionMessageTvDelete;


        public ViewHolder(View convertView) {
            super(convertView);
            // ButterKnife.bind finds InteractionMessageAdapter$ViewHolder_ViewBinding by class
            // name and fills the @BindView fields; the Unbinder it returns is not kept.
            ButterKnife.bind(this, convertView);
        }
    }
}
