/*
 * Drives the screen for one magazine comment: it loads the comment's replies, posts a reply,
 * deletes a reply or the comment itself, and likes the comment. Each method shows a loading
 * indicator for the given Activity, serializes a request object with a new Gson, encrypts it with
 * AppUtils.encryptString and sends it through ApiClient. Both the a() override and onNext dismiss
 * the indicator, so it closes however the request ends. On a status of "1" each method triggers a
 * different follow-up on b(): showReplies, loadReplies, refreshReplies, onLikeSuccess or finish.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineCommentReplyResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.CommentLikeSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.CommiteCommentReplySubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.DeleteCommentSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.MagzineCommentReplySubmit;
import com.zalredor.saidthetree.mvp.ui.activity.MagzineCommentDetailActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

import java.util.List;

public class MagzineCommentDetailPresenter extends h<MagzineCommentDetailActivity> {
    /**
     * page and pages go into the request as strings. This request is wrapped in RequestWrapper and
     * does not add the user id or login key, unlike deleteReply, likeComment and deleteComment.
     */
    public void loadReplies(Activity context, String comment_id, String page, String pages) {
        LoadingUtils.show(context);
        MagzineCommentReplySubmit magzineCommentSubmit = new MagzineCommentReplySubmit(comment_id,page,pages);
        RequestWrapper<MagzineCommentReplySubmit> wrapper = new RequestWrapper<>(magzineCommentSubmit);
        Gson gson = new Gson();
        String json = gson.toJson(wrapper);
        String body = AppUtils.encryptString(json);
        ApiClient.getService().getMagzineCommentReplyPage(body).compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c()).subscribe(new a_2<MagzineCommentReplyResult>() {
            @Override
            protected void a(d_2 e) {
                // Failures are only logged here; no toast is shown.
                LoadingUtils.dismiss();
                b_2.b("onFail", e.getMessage());

            }

            @Override
            public void onNext(MagzineCommentReplyResult magzineComment) {
                LoadingUtils.dismiss();
                if("1".equals(magzineComment.getStatus())){
                    List<MagzineCommentReplyResult.RowsBean> rowsBeen = magzineComment.getRows();
                    // Rows are forwarded even when null or empty, so showReplies must cope with
                    // both.
                    MagzineCommentDetailPresenter.this.b().showReplies(rowsBeen);
                }
            }
        });
    }

    /**
     * The first data field is sent as an empty string; the reply's target and text come from
     * reply_id, reply_to, reply_to_name and reply_content, and userid is the request object's
     * second argument.
     */
    public void submitReply(Activity context,String userid,String comment_id,String reply_id,String reply_content,String reply_to,String reply_to_name){
        LoadingUtils.show(context);
        CommiteCommentReplySubmit commiteCommenSubmit = new CommiteCommentReplySubmit(
                new CommiteCommentReplySubmit.DataBean("",reply_id,reply_content,reply_to,reply_to_name),userid);
        Gson gson = new Gson();
        String json = gson.toJson(commiteCommenSubmit);
        b_2.b("PCommiteComment",json);
        String body=AppUtils.encryptString(json);
        ApiClient.getService().submitCommentReply(body).compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c()).compose(b().l()).subscribe(new a_2<BaseResult>() {
            @Override
            protected void a(d_2 e) {
                LoadingUtils.dismiss();
                // A failed reply shows the error text as a toast, which the delete and like
                // failures below do not.
                ToastUtils.showShort(e.getMessage());
                b_2.b("onFail", e.getMessage());

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LoadingUtils.dismiss();
                if ("1".equals(baseResult.getStatus())) {
                    // Shows the server's success message, then asks b() to load the replies again
                    // so the list includes the new reply.
                    ToastUtils.showShort(baseResult.getSuccessMsg());
                    MagzineCommentDetailPresenter.this.b().loadReplies();
                }
            }
        });
    }

    /**
     * comment_id names the reply to remove; the request body has the same shape as in
     * deleteComment, but it goes to the deleteCommentReply endpoint.
     */
    public void deleteReply(Activity context,String comment_id){
        LoadingUtils.show(context);
        DeleteCommentSubmit deleteCommentSubmit=new DeleteCommentSubmit(new DeleteCommentSubmit.DataBean(comment_id, UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey());
        Gson gson = new Gson();
        String json = gson.toJson(deleteCommentSubmit);
        b_2.b("DeleteCommentReply",json);
        String body=AppUtils.encryptString(json);
        ApiClient.getService().deleteCommentReply(body).compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c()).subscribe(new a_2<BaseResult>() {
            @Override
            protected void a(d_2 e) {
                // Failures are logged only, so the screen keeps its current replies.
                LoadingUtils.dismiss();
                b_2.b("onFail", e.getMessage());

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LoadingUtils.dismiss();
                if ("1".equals(baseResult.getStatus())) {
                    // On success the reply list is refreshed so the removed reply disappears.
                    MagzineCommentDetailPresenter.this.b().refreshReplies();
                }
            }
        });
    }

    /**
     * Sends a like for comment_id from the current user together with the login key.
     */
    public void likeComment(Activity context,String comment_id){
        LoadingUtils.show(context);
        CommentLikeSubmit commentLikeSubmit = new CommentLikeSubmit(new CommentLikeSubmit.DataBean(comment_id,UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey());
        Gson gson = new Gson();
        String json = gson.toJson(commentLikeSubmit);
        b_2.b("CommentLike",json);
        String body=AppUtils.encryptString(json);
        ApiClient.getService().submitCommentLike(body).compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c()).subscribe(new a_2<BaseResult>() {
            @Override
            protected void a(d_2 e) {
                LoadingUtils.dismiss();
                b_2.b("onFail", e.getMessage());

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LoadingUtils.dismiss();
                if ("1".equals(baseResult.getStatus())) {
                    // Only a status of "1" reaches onLikeSuccess; other statuses just close the
                    // indicator.
                    MagzineCommentDetailPresenter.this.b().onLikeSuccess();
                }
            }
        });
    }
    /**
     * Builds exactly the same body as deleteReply; only the endpoint and the follow-up on success
     * differ.
     */
    public void deleteComment(Activity context,String comment_id){
        LoadingUtils.show(context);
        DeleteCommentSubmit deleteCommentSubmit=new DeleteCommentSubmit(new DeleteCommentSubmit.DataBean(comment_id, UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey());
        Gson gson = new Gson();
        String json = gson.toJson(deleteCommentSubmit);
        b_2.b("DeleteComment",json);
        String body=AppUtils.encryptString(json);
        ApiClient.getService().deleteComment(body).compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c()).subscribe(new a_2<BaseResult>() {
            @Override
            protected void a(d_2 e) {
                LoadingUtils.dismiss();
                // A failed delete leaves the screen open and only logs the message.
                b_2.b("onFail", e.getMessage());

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LoadingUtils.dismiss();
                if ("1".equals(baseResult.getStatus())) {
                    // Closes the Activity once the comment has been deleted, since the screen has
                    // nothing left to show.
                    MagzineCommentDetailPresenter.this.b().finish();
                }
            }
        });
    }
}
