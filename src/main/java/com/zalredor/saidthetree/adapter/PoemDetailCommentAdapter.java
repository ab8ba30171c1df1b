/*
 * Binds the magazine comment list. Each row shows the commenter's avatar, name, date, URL-decoded
 * text and like state. Taps on the row, the delete label and the like icon go to d().a with codes
 * 2001, 2002 and 2003. Each bind also sends a request for the comment's reply total and fills a
 * nested list from the row's reply beans. The nested MagzineCommentReplyAdapter renders each reply
 * as one line, coloured when names are present. Both holder types get their views through the
 * ViewBinding classes above.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import java.util.List;

/**
 * 杂志详情评论列表
 */
public class PoemDetailCommentAdapter extends cn.droidlover.xdroidmvp.a.a_2<MagzineCommentResult.RowsBean, RecyclerView.ViewHolder> {

    /**
     * Reassigned on every bindItemView call, so it refers only to the nested adapter of the most
     * recently bound row.
     */
    private MagzineCommentReplyAdapter replyAdapter;
    /**
     * Holds the decoded text of the reply bound last; the nested adapter's bindItemView writes it
     * and then reads it back when building the line.
     */
    private String replyContent;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on every holder having come from newViewHolder through a(View).
        bindItemView((PoemDetailCommentAdapter.ViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return newViewHolder(view);
    }

    public PoemDetailCommentAdapter(Context context) {
        super(context);
    }

    public PoemDetailCommentAdapter.ViewHolder newViewHolder(View view){
        return new PoemDetailCommentAdapter.ViewHolder(view);
    }
    public void bindItemView(final PoemDetailCommentAdapter.ViewHolder holder, final int position){

        // The row is read from b at the given position; the listeners below capture that position
        // and bean, so a tap reports the row as it was when last bound.
        final MagzineCommentResult.RowsBean rowsEntity = b.get(position);

        // The stored avatar path is expanded to a URL by StringUtils.buildTreeTalkUrl before being
        // passed to d_2.a().a with the holder's image view.
        d_2.a().a(holder.ivAvator, StringUtils.buildTreeTalkUrl(rowsEntity.getUserimg()), new e.a_2(R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round, new cn.droidlover.xdroidmvp.d.a_2(a)));

        holder.tvName.setText(rowsEntity.getNickname());
        holder.tvDate.setText(rowsEntity.getCreatedate());
        // Content is stored URL-encoded; decoding turns, for example, "a+b%21" into "a b!". If the
        // charset is rejected, the raw stored text is shown instead.
        try {
            String replyContent = java.net.URLDecoder.decode(rowsEntity.getContent(), "UTF-8");
            holder.tvContent.setText(replyContent);
        } catch (UnsupportedEncodingException e) {
            holder.tvContent.setText(rowsEntity.getContent());
            e.printStackTrace();
        }
        holder.tvLikeNum.setText(rowsEntity.getLikenum());
        // The delete label appears only when the comment's user id equals the id from
        // UserPreferences; both branches set visibility because a recycled holder keeps the
        // previous row's state.
        if (rowsEntity.getUserId().equals(UserPreferences.getUserId())){
            holder.tvDelete.setVisibility(View.VISIBLE);
        }else{
            holder.tvDelete.setVisibility(View.GONE);
        }

        // Only the exact string "0" selects the disabled like icon; any other value, including
        // null, shows the selected icon.
        if ("0".equals(rowsEntity.getIslike())){
            holder.ivLike.setBackground(AppUtils.getDrawable(R.mipmap.r_icon_like_disabled));
        }else {
            holder.ivLike.setBackground(AppUtils.getDrawable(R.mipmap.r_details_like_selected));
        }

        // Listeners are replaced on every bind, and the call is skipped whenever d() returns null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d()!= null){
                    // Code 2001 identifies a tap on the whole row; 2002 and 2003 below identify
                    // taps on the delete label and the like icon.
                    d().a(position, rowsEntity, 2001, holder);
                }
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d()!= null){
                    d().a(position, rowsEntity, 2002, holder);
                }
            }
        });

        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d()!= null){
                    d().a(position, rowsEntity, 2003, holder);
                }
            }
        });

        // The reply-count request is built from the literals "1" and "2" plus this comment's id,
        // serialized with Gson and passed through AppUtils.encryptString before being sent.
        RequestWrapper<MagzineCommentReplySubmit> wrapper = new RequestWrapper<>(new MagzineCommentReplySubmit("1",
                "2", b.get(position).getId()));
        String noteJson = new com.google.gson.Gson().toJson(wrapper);
        String encryedNoteJson = AppUtils.encryptString(noteJson);
        // A fresh token tagged on the count view identifies this bind. If the holder is rebound
        // before the response arrives, the tag changes and the older response is dropped, so a
        // recycled row never shows another comment's count.
        final Object bindToken = new Object();
        holder.tvCommentReplyNum.setTag(bindToken);
        // Clearing the text keeps a recycled row from showing the previous comment's count while
        // the request is pending.
        holder.tvCommentReplyNum.setText("");
        // The response passes through h.d() and h.c() before subscription; onNext hands it to
        // handleReply.
        ApiClient.getService().getMagzineCommentReplies(encryedNoteJson).compose(h.d()).compose(h.c()).subscribe(new cn.droidlover.xdroidmvp.g.a_2<MagzineCommentReplyResult>() {

            @Override
            protected void a(cn.droidlover.xdroidmvp.g.d_2 e) {
            }

            @Override
            public void onNext(MagzineCommentReplyResult data) {
                handleReply(data);
            }

            public void handleReply(MagzineCommentReplyResult data) {
                // Runs before the token check, so it happens even for responses whose row has
                // since been rebound.
                LoadingUtils.dismiss();
                // The count text is set only when status is "1" and the row is still bound to this
                // request. Otherwise the row keeps the text set at bind.
                if (holder.tvCommentReplyNum.getTag() != bindToken) {
                    return;
                }
                if ("1".equals(data.getStatus())){
                    data.getRows();
                    // For a total of 5 the label reads "查看全部 5 条回复".
                    holder.tvCommentReplyNum.setText("查看全部 "+data.getTotal()+" 条回复");
                }
            }
        });

        // Each bind gives the nested list a new vertical LinearLayoutManager and a new reply
        // adapter, filled with this comment's reply beans through replyAdapter.a.
        List<MagzineCommentResult.RowsBean.ReplysBean> replysBeans = b.get(position).getReplys();
        holder.lvCommentReply.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.VERTICAL, false));
        replyAdapter = new MagzineCommentReplyAdapter(a);
        replyAdapter.a(replysBeans);
        holder.lvCommentReply.setAdapter(replyAdapter);

    }


    @Override
    public int a() {
        return R.layout.magzine_comment_list;
    }

    /**
     * Field names and types must match PoemDetailCommentAdapter$ViewHolder_ViewBinding, which
     * assigns and clears these package-private fields directly.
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



        /**
         * The constructor is private, so newViewHolder is the only place shown that creates these
         * holders.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }
    }

    /**
     * A non-static inner class, so it can write the outer adapter's replyContent field while
     * binding each reply.
     */
    public class MagzineCommentReplyAdapter extends cn.droidlover.xdroidmvp.a.a_2<MagzineCommentResult.RowsBean.ReplysBean, RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder a(View view) {
            return newViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindItemView((MagzineCommentReplyAdapter.ViewHolder1) viewHolder, i);
        }

        public MagzineCommentReplyAdapter(Context context) {
            super(context);
        }

        public MagzineCommentReplyAdapter.ViewHolder1 newViewHolder(View view) {
            return new MagzineCommentReplyAdapter.ViewHolder1(view);
        }

        public void bindItemView(final MagzineCommentReplyAdapter.ViewHolder1 holder, final int position) {

            // The reply is read from this adapter's own b, not the outer adapter's.
            final MagzineCommentResult.RowsBean.ReplysBean row = b.get(position);

            String formName = row.getFromnickname();
            String toName = row.getTonickname();
            try {
                replyContent = java.net.URLDecoder.decode(row.getContent(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // replyId 为空是直接评论，否则是回复别人的评论
            if ("".equals(b.get(position).getReplyId())){
                if (formName == null){
                    // A missing sender name is shown as ~~, and no colour is applied.
                    holder.tvCommentReply.setText("~~："+replyContent);
                }
                else {
                    holder.tvCommentReply.setText(row.getFromnickname() + "："+replyContent);
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(row.getFromnickname()+"："+replyContent);
                    ForegroundColorSpan span = new ForegroundColorSpan(a.getResources().getColor(R.color.app_theme_green_color));
                    // The green span covers the name plus the full-width colon: for the name "Ann"
                    // it runs from 0 to 4 exclusive, which is "Ann：".
                    spannableString.setSpan(span, 0, row.getFromnickname().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvCommentReply.setText(spannableString);
                }
            }else{
                // Each missing name is shown as ~~, and the line is coloured only when both names
                // exist.
                if (formName == null && toName != null){
                    holder.tvCommentReply.setText("~~ 回复 " + row.getTonickname() + "："+replyContent);
                }else if (toName == null && formName != null) {
                    holder.tvCommentReply.setText(row.getFromnickname() +" 回复" + " ~~："+replyContent);
                }else if (formName == null && toName == null){
                    holder.tvCommentReply.setText("~~ 回复 ~~："+replyContent);
                }else{
                    holder.tvCommentReply.setText(row.getFromnickname() + " 回复 " + row.getTonickname()+"："+replyContent);
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(row.getFromnickname()+" 回复 "+row.getTonickname()+"：" + replyContent);
                    ForegroundColorSpan span = new ForegroundColorSpan(a.getResources().getColor(R.color.app_theme_green_color));
                    // The first span colours exactly the sender name, for example indices 0 to 3
                    // for "Ann".
                    spannableString.setSpan(span, 0, row.getFromnickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(a.getResources().getColor(R.color.app_theme_green_color)),
                            row.getFromnickname().length()+3, row.getFromnickname().length()+5+row.getTonickname().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvCommentReply.setText(spannableString);
                }
            }



            // Tapping a reply passes code 0 and the reply bean to d().a when d() is not null.
            holder.commentReplyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (d()!= null){
                        d().a(position, row, 0, holder);
                    }

                }
            });


        }

        @Override
        public int a() {
            // The layout magzine_comm_reply_list must contain tv_comment_reply and
            // comment_reply_layout for the binding to succeed.
            return R.layout.magzine_comm_reply_list;
        }

        /**
         * Its fields are set and cleared by
         * PoemDetailCommentAdapter$MagzineCommentReplyAdapter$ViewHolder1_ViewBinding, so their
         * names and types must stay in step with it.
         */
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
