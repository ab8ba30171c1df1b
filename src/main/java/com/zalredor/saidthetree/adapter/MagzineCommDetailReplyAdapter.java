/*
 * Fills one row per MagzineCommentResult-style reply: onBindViewHolder takes the row at position
 * from b and shows its avatar, nickname, date and URL-decoded content. Clicks are reported through
 * d(). The content is prefixed with the target's nickname, tinted green, when replyId is non-empty
 * and a target nickname exists. The decoded text passes through the decodedContent field, which
 * each bind overwrites.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineCommentReplyResult;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class MagzineCommDetailReplyAdapter extends cn.droidlover.xdroidmvp.a.a_2<MagzineCommentReplyResult.RowsBean, MagzineCommDetailReplyAdapter.ViewHolder> {

    /**
     * Written on every bind and read right after; if decoding throws, it still holds the previous
     * row's text.
     */
    private String decodedContent;

    public MagzineCommDetailReplyAdapter(Context context) {
        super(context);
    }

    @Override
    @LayoutRes
    public int a() {
        return R.layout.magzine_comm_detail_reply_list;
    }

    @Override
    public MagzineCommDetailReplyAdapter.ViewHolder a(View view) {
        return new MagzineCommDetailReplyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MagzineCommDetailReplyAdapter.ViewHolder holder, final int position) {
        final MagzineCommentReplyResult.RowsBean data = b.get(position);

        d_2.a().a(holder.ivAvator, StringUtils.buildTreeTalkUrl(data.getFromuserimg()),
                new e.a_2(R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round,
                        new cn.droidlover.xdroidmvp.d.a_2(a)));

        holder.tvName.setText(data.getFromnickname());
        holder.tvDate.setText(data.getCreatedate());
        String fromnickname = data.getFromnickname();
        String tonickname = data.getTonickname();
        try {
            // Content arrives URL-encoded, so a stored "a%20b" or "a+b" is shown as "a b".
            decodedContent = URLDecoder.decode(data.getContent(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only an exactly empty replyId shows the bare content; null or any other value falls to
        // the reply branches below.
        if ("".equals(b.get(position).getReplyId())){
            holder.tvContent.setText(decodedContent);
        }else if (data.getTonickname() == null){
            holder.tvContent.setText("回复 ~~：" + decodedContent);

        }else {
            holder.tvContent.setText("回复 " + data.getTonickname() + "：" + decodedContent);
            SpannableStringBuilder spBuilder = new SpannableStringBuilder("回复 " + data.getTonickname() + "：" + decodedContent);
            // The span covers the space after the two-character prefix, the nickname and the
            // full-width colon: for nickname "Ann" it runs from 2 to 7 over " Ann：".
            spBuilder.setSpan(new ForegroundColorSpan(a.getResources().getColor(R.color.app_theme_green_color)), 2, 4 + data.getTonickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent.setText(spBuilder);
        }
        // Delete is visible only when this row's userId equals UserPreferences.getUserId(); other
        // rows use GONE so the button takes no space.
        if (data.getUserId().equals(UserPreferences.getUserId())) {
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }

        holder.commentDetailReplyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row taps pass code 2001 and delete taps pass 2002 to d().a(...), with the
                // position, row and holder captured at bind time; nothing happens while d()
                // returns null.
                if (d() != null) {
                    d().a(position, data, 2001, holder);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (d() != null) {
                    d().a(position, data, 2002, holder);
                }
            }
        });

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avator)
        ImageView ivAvator;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.comment_detail_reply_layout)
        RelativeLayout commentDetailReplyLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }
    }
}
