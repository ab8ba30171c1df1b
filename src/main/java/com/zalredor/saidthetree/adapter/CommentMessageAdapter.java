/*
 * Fills comment-message rows in a list from CommentMessageResult.RowsBean items. a(View) wraps
 * each inflated row in a ViewHolder, and onBindViewHolder writes the target image, title,
 * subtitle, date and a type-dependent comment text into it. Types "1", "2" and "3" decide whether
 * the quoted-text views show and how the nickname is colored. Row and delete clicks are passed,
 * with the position, item, holder and a distinct code, to what d() returns when it is not null.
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
import com.zalredor.saidthetree.mvp.model.resultmodel.CommentMessageResult;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.UrlCoder;

public class CommentMessageAdapter extends cn.droidlover.xdroidmvp.a.a_2<CommentMessageResult.RowsBean, CommentMessageAdapter.ViewHolder> {

    public CommentMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Title, subtitle, date, content and nickname values go through AppUtils.emptyIfBlank
        // before they reach a TextView or the decoder.
        final CommentMessageResult.RowsBean item = b.get(position);
        String type = item.getType();

        String tartgetImgUrl = StringUtils.buildTreeTalkUrl(item.getTargetimg());
        d_2.a().a(holder.itemCommentMessageIvModularImg, tartgetImgUrl,
                new e.a_2(new cn.droidlover.xdroidmvp.d.c_2()));

        holder.itemCommentMessageTvModularTitle.setText(AppUtils.emptyIfBlank(item.getTargettitle()));
        holder.itemCommentMessageTvModularSubtitle.setText(AppUtils.emptyIfBlank(item.getTargetsubtitle()));
        holder.itemCommentMessageTvDate.setText(AppUtils.emptyIfBlank(item.getCreateDate()));

        String decodeContent = UrlCoder.decode(AppUtils.emptyIfBlank(item.getContent()));
        String decodePassiveContent = UrlCoder.decode(AppUtils.emptyIfBlank(item.getPassivecontent()));
        // Type "1" hides the line and passive views and shows the content after a fixed prefix,
        // with no coloring.
        if ("1".equals(type)) {
            holder.itemCommentMessageTvLine.setVisibility(View.GONE);
            holder.itemCommentMessageTvPassiveContent.setVisibility(View.GONE);
            holder.itemCommentMessageTvContent.setText("评论 : " + decodeContent);
        } else if ("2".equals(type)) {
            holder.itemCommentMessageTvLine.setVisibility(View.GONE);
            holder.itemCommentMessageTvPassiveContent.setVisibility(View.GONE);
            String toNickname = AppUtils.emptyIfBlank(item.getTonickname());
            String fmtStr = "评论" + toNickname + ":" + decodeContent;
            SpannableStringBuilder spannable = new SpannableStringBuilder(fmtStr);
            int length = toNickname.length();
            //设置部分文字颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppUtils.getColor(R.color.app_theme_green_color));
            // The two-character prefix puts the nickname at indexes 2 to 2+length. With nickname
            // "Tom", the span covers indexes 2 to 5, so only the name is colored and the colon and
            // comment stay plain.
            spannable.setSpan(foregroundColorSpan, 2, 2 + length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.itemCommentMessageTvContent.setText(spannable);
        } else if ("3".equals(type)) {
            // Type "3" shows both the line and the passive view: the passive view holds the quoted
            // text headed by the nickname, and the content view holds the reply.
            holder.itemCommentMessageTvLine.setVisibility(View.VISIBLE);
            holder.itemCommentMessageTvPassiveContent.setVisibility(View.VISIBLE);

            String toNickname = AppUtils.emptyIfBlank(item.getTonickname());
            String head = toNickname + ":" + AppUtils.emptyIfBlank(decodePassiveContent);
            int length = toNickname.length();

            SpannableStringBuilder spannable = new SpannableStringBuilder(head);
            //设置部分文字颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppUtils.getColor(R.color.app_theme_green_color));
            // Ending at length + 1 also colors the colon: for "Tom:hi" the span covers indexes 0
            // to 4, that is "Tom:".
            spannable.setSpan(foregroundColorSpan, 0, length + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.itemCommentMessageTvPassiveContent.setText(spannable);


            String content = "回复" + toNickname + ":" + decodeContent;
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(content);
            //设置部分文字颜色
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(AppUtils.getColor(R.color.app_theme_green_color));
            // As in type "2", the two-character reply prefix places the nickname at indexes 2 to
            // 2+length.
            spannableBuilder.setSpan(foregroundColorSpan2, 2, 2 + length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.itemCommentMessageTvContent.setText(spannableBuilder);
        }

        // Code 2001 marks a click on the whole row and 2002 a click on the delete view. Both pass
        // the same position, item and holder, and both skip the call while d() returns null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, item, 2001, holder);
                }
            }
        });
        holder.itemCommentMessageTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, item, 2002, holder);
                }
            }
        });
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * CommentMessageAdapter$ViewHolder_ViewBinding, which assigns them directly, so they must not
     * be private.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_comment_message_tv_content)
        TextView itemCommentMessageTvContent;
        @BindView(R.id.item_comment_message_tv_passive_content)
        TextView itemCommentMessageTvPassiveContent;
        @BindView(R.id.item_comment_message_iv_modular_img)
        ImageView itemCommentMessageIvModularImg;
        @BindView(R.id.item_comment_message_tv_modular_title)
        TextView itemCommentMessageTvModularTitle;
        @BindView(R.id.item_comment_message_tv_modular_subtitle)
        TextView itemCommentMessageTvModularSubtitle;
        @BindView(R.id.item_comment_message_tv_date)
        TextView itemCommentMessageTvDate;
        @BindView(R.id.item_comment_message_tv_line)
        TextView itemCommentMessageTvLine;
        @BindView(R.id.item_comment_message_tv_delete)
        TextView itemCommentMessageTvDelete;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Returns the row layout whose views the holder fields are bound to.
     */
    @Override
    public int a() {
        return R.layout.item_comment_message;
    }
}
