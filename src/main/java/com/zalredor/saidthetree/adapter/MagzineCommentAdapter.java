/*
 * Each MagzineCommentResult.RowsBean row shows avatar, name, date, decoded content, like state and
 * count, plus the comment's replies in a nested list served by the inner
 * MagzineCommentReplyAdapter. Binding a row also starts a network request for that comment's
 * replies; the answer rewrites the reply-count text if the holder still shows the same row. Taps
 * on the row, delete and like go to d().a(...) with codes 2001, 2002 and 2003, and reply taps use
 * code 0 on the nested adapter's own d(). The inner adapter is non-static, so its binds write the
 * outer decodedContent field.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.g.h;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineCommentReplyResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineCommentResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.MagzineCommentReplySubmit;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class MagzineCommentAdapter extends cn.droidlover.xdroidmvp.a.a_2<MagzineCommentResult.RowsBean, MagzineCommentAdapter.ViewHolder> {

    /**
     * Only the nested reply adapter uses this field; each reply bind overwrites it, and a failed
     * decode leaves the previous reply's text in place.
     */
    private String decodedContent;
    /**
     * Replaced on every onBindViewHolder call, so it ends up pointing at the nested adapter of
     * whichever row was bound last.
     */
    private MagzineCommentReplyAdapter replyAdapter;

    public MagzineCommentAdapter(Context context) {
        super(context);
    }

    @Override
    @LayoutRes
    public int a() {
        return R.layout.magzine_comment_list;
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MagzineCommentResult.RowsBean data = b.get(position);

        d_2.a().a(holder.ivAvator, StringUtils.buildTreeTalkUrl(data.getUserimg()),
                new e.a_2(R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round,
                        new cn.droidlover.xdroidmvp.d.a_2(a)));

        holder.tvName.setText(data.getNickname());
        holder.tvDate.setText(data.getCreatedate());
        // Unlike the reply adapters, a decoding failure here falls back to showing the raw,
        // still-encoded content.
        try {
            String content = URLDecoder.decode(data.getContent(), "UTF-8");
            holder.tvContent.setText(content);
        } catch (UnsupportedEncodingException e) {
            holder.tvContent.setText(data.getContent());
            e.printStackTrace();
        }
        holder.tvLikeNum.setText(data.getLikenum());
        // Delete shows only on the current user's own comments, compared by userId against
        // UserPreferences.getUserId().
        if (data.getUserId().equals(UserPreferences.getUserId())) {
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }
        // Exactly "0" means not liked; any other islike value, null included, shows the selected
        // icon.
        if ("0".equals(data.getIslike())) {
            holder.ivLike.setBackground(AppUtils.getDrawable(R.mipmap.r_icon_like_disabled));
        } else {
            holder.ivLike.setBackground(AppUtils.getDrawable(R.mipmap.r_details_like_selected));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (d() != null) {
                    d().a(position, data, 2003, holder);
                }
            }
        });

        // Tagging the view with this row lets the asynchronous callback below check, by reference,
        // that the holder was not rebound to another row in the meantime.
        holder.tvCommentReplyNum.setTag(R.id.tv_comment_reply_num, data);
        // The request carries this comment's id. It is turned into JSON with Gson, passed through
        // AppUtils.encryptString and sent to getMagzineCommentReplies. A new request starts on
        // every bind, including rebinds while scrolling.
        RequestWrapper<MagzineCommentReplySubmit> wrapper = new RequestWrapper<MagzineCommentReplySubmit>(new MagzineCommentReplySubmit("1", "2", b.get(position).getId()));
        final String data1 = AppUtils.encryptString(new com.google.gson.Gson().toJson(wrapper));
        ApiClient.getService().getMagzineCommentReplies(data1)
                .compose(h.d())
                .compose(h.c())
                .subscribe(new cn.droidlover.xdroidmvp.g.a_2<MagzineCommentReplyResult>() {
                    @Override
                    public void onNext(MagzineCommentReplyResult result) {
                        LoadingUtils.dismiss();
                        // Only a status of "1" updates the count, and only while the holder
                        // still shows the row that made the request. Otherwise the view keeps its
                        // previous text.
                        if ("1".equals(result.getStatus())
                                && holder.tvCommentReplyNum.getTag(R.id.tv_comment_reply_num) == data) {
                            List<MagzineCommentReplyResult.RowsBean> rows = result.getRows();
                            // Shows the server's total rather than a count of the returned rows;
                            // for a total of 12 the text reads 查看全部 12 条回复.
                            holder.tvCommentReplyNum.setText("查看全部 " + result.getTotal() + " 条回复");
                        }
                    }

                    @Override
                    protected void a(cn.droidlover.xdroidmvp.g.d_2 error) {
                    }
                });
        // The nested list gets a new vertical LinearLayoutManager and a new
        // MagzineCommentReplyAdapter on each bind. That adapter is fed the replys list already
        // inside the comment row, separate from the count fetched above.
        final List<MagzineCommentResult.RowsBean.ReplysBean> replysByPage = b.get(position).getReplys();
        holder.lvCommentReply.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.VERTICAL, false));
        replyAdapter = new MagzineCommentReplyAdapter(a);
        replyAdapter.a(replysByPage);
        holder.lvCommentReply.setAdapter(replyAdapter);
    }


    /**
     * Fields must stay non-private because the binding class in this package assigns them
     * directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avator)
        ImageView ivAvator;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_comment_reply_num)
        TextView tvCommentReplyNum;
        @BindView(R.id.rel_comment_reply)
        RelativeLayout relCommentReply;
        @BindView(R.id.lv_comment_reply)
        RecyclerViewForScrollView lvCommentReply;
        @BindView(R.id.layout)
        LinearLayout mlayout;

        private ViewHolder(View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }
    }

    /**
     * Non-static inner adapter: it reads and writes the enclosing adapter's decodedContent, so it
     * can only be created from an outer instance, as onBindViewHolder does.
     */
    public class MagzineCommentReplyAdapter extends cn.droidlover.xdroidmvp.a.a_2<MagzineCommentResult.RowsBean.ReplysBean, MagzineCommentReplyAdapter.ViewHolder1> {


        public MagzineCommentReplyAdapter(Context context) {
            super(context);
        }

        @Override
        @LayoutRes
        public int a() {
            return R.layout.magzine_comm_reply_list;
        }

        @Override
        public ViewHolder1 a(View view) {
            return new ViewHolder1(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder1 holder, final int position) {
            final MagzineCommentResult.RowsBean.ReplysBean data1 = b.get(position);
            String nickname = data1.getFromnickname();
            String tonickname = data1.getTonickname();
            try {
                decodedContent = URLDecoder.decode(data1.getContent(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A reply with an exactly empty replyId is shown as "name：content"; any other replyId,
            // null included, uses the "from 回复 to" format.
            if ("".equals(b.get(position).getReplyId())) {
                // A null sender name is shown as ~~, and the line gets no span.
                if (nickname == null) {
                    holder.tvCommentReply.setText("~~：" + decodedContent);
                } else {
                    holder.tvCommentReply.setText(data1.getFromnickname() + "：" + decodedContent);
                    SpannableStringBuilder spBuilder = new SpannableStringBuilder(data1.getFromnickname() + "：" + decodedContent);
                    // The span ends one past the nickname so the full-width colon is tinted too:
                    // for "Bo" it covers 0 to 3, that is "Bo：".
                    spBuilder.setSpan(new ForegroundColorSpan(a.getResources().getColor(R.color.app_theme_green_color)), 0, data1.getFromnickname().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvCommentReply.setText(spBuilder);
                }
            } else {
                // Any null nickname is replaced by ~~, and these three variants stay untinted;
                // only the last branch, with both names present, gets spans.
                if (nickname == null && tonickname != null) {
                    holder.tvCommentReply.setText("~~ 回复 " + data1.getTonickname() + "：" + decodedContent);
                } else if (tonickname == null && nickname != null) {
                    holder.tvCommentReply.setText(data1.getFromnickname() + " 回复 ~~：" + decodedContent);
                } else if (nickname == null && tonickname == null) {
                    holder.tvCommentReply.setText("~~ 回复 ~~：" + decodedContent);
                } else {
                    holder.tvCommentReply.setText(data1.getFromnickname() + " 回复 " + data1.getTonickname() + "：" + decodedContent);
                    SpannableStringBuilder spBuilder = new SpannableStringBuilder(data1.getFromnickname() + " 回复 " + data1.getTonickname() + "：" + decodedContent);
                    // The first span tints only the sender name, from 0 to its length.
                    spBuilder.setSpan(new ForegroundColorSpan(a.getResources().getColor(R.color.app_theme_green_color)), 0, data1.getFromnickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // " 回复 " is four characters, so the target name starts at sender length plus
                    // 4. The span starts one earlier, at the space, and ends after the colon: for
                    // "Bo" and "Ann" it runs from 5 to 10, covering " Ann：".
                    spBuilder.setSpan(new ForegroundColorSpan(a.getResources().getColor(R.color.app_theme_green_color)), 3 + data1.getFromnickname().length(), 5 + data1.getFromnickname().length() + data1.getTonickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvCommentReply.setText(spBuilder);
                }
            }

            holder.commentReplyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (d() != null) {
                        // Reply taps report code 0 to the nested adapter's d(), not to the outer
                        // one.
                        d().a(position, data1, 0, holder);
                    }
                }
            });
        }

        public class ViewHolder1 extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_comment_reply)
            TextView tvCommentReply;
            @BindView(R.id.comment_reply_layout)
            RelativeLayout commentReplyLayout;


            private ViewHolder1(View itemView) {
                super(itemView);
                cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
            }
        }
    }
}
