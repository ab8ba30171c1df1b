/*
 * Sends the comment-screen requests for a presenter typed on PoemCommentActivity: loading a
 * comment's replies, posting a reply, deleting a comment or a reply, and liking a comment. Every
 * method follows the same sequence. It shows the LoadingUtils indicator, builds a submit object,
 * serializes it with Gson, passes the JSON through AppUtils.encryptString, calls the matching
 * ApiClient service method and subscribes to the composed stream. Both result branches call
 * LoadingUtils.dismiss, so each show is paired with one dismiss. Only a status of "1" counts as
 * success and leads to a call on the object from b(); deletes and likes read the user id and login
 * key from UserPreferences when called.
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
import com.zalredor.saidthetree.mvp.ui.activity.PoemCommentActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import java.util.List;

public class CommentPresenter extends cn.droidlover.xdroidmvp.mvp.h<PoemCommentActivity> {

    public void loadReplies(Activity activity, String replyId, String pageNum, String pageSize) {
        LoadingUtils.show(activity);
        MagzineCommentReplySubmit submit = new MagzineCommentReplySubmit(replyId, pageNum, pageSize);
        // Only this method wraps its submit in a RequestWrapper before serializing; the other
        // methods here serialize their submit object directly.
        RequestWrapper<MagzineCommentReplySubmit> wrapper = new RequestWrapper<>(submit);
        String requestJson = new Gson().toJson(wrapper);
        String requestBodyParams = AppUtils.encryptString(requestJson);
        ApiClient.getService().getMagzineCommentReplies(requestBodyParams)
                .compose(h.d())
                .compose(h.c())
                .subscribe(new a_2<MagzineCommentReplyResult>() {
                    @Override
                    public void onNext(MagzineCommentReplyResult magzineCommentReplyResult) {
                        LoadingUtils.dismiss();
                        // A status other than "1" leaves the screen unchanged, with the indicator
                        // already dismissed; the rows go to showReplies as returned, with no null
                        // or empty check.
                        if ("1".equals(magzineCommentReplyResult.getStatus())) {
                            List<MagzineCommentReplyResult.RowsBean> rows = magzineCommentReplyResult.getRows();
                            b().showReplies(rows);
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        LoadingUtils.dismiss();
                        // Unlike commitReply, no toast is shown on this path; the message is only
                        // passed to b_2.b under the tag onFail.
                        b_2.b("onFail", error.getMessage());
                    }
                });
    }

    public void commitReply(Activity activity, String commentId, String replyerName, String replyerId, String replyerImg, String replyContent, String dataId) {
        LoadingUtils.show(activity);
        // The DataBean gets an empty string as its first value, then the replier id, image,
        // content and dataId, while commentId sits on the outer submit.
        CommiteCommentReplySubmit submit = new CommiteCommentReplySubmit(
                new CommiteCommentReplySubmit.DataBean("", replyerId, replyerImg, replyContent, dataId), commentId);
        String json = new Gson().toJson(submit);
        b_2.b("PCommiteComment", json);
        String requestContent = AppUtils.encryptString(json);

        // This chain has a third compose step from b().l(), which the load, delete and like calls
        // in this class do not have.
        ApiClient.getService().submitCommentReply(requestContent)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        // On success the server's success message is toasted and then loadComments
                        // is called on b(); the new reply is not inserted into any list here.
                        if ("1".equals(baseResult.getStatus())) {
                            ToastUtils.showShort(baseResult.getSuccessMsg());
                            b().loadComments();
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        LoadingUtils.dismiss();
                        // Posting a reply is the only request in this class whose failure path
                        // shows a toast.
                        ToastUtils.showShort(error.getMessage());
                        b_2.b("onFail", error.getMessage());
                    }
                });
    }

    public void deleteComment(Activity activity, String commentId) {
        LoadingUtils.show(activity);
        // commentId and the current user id form the inner DataBean and the login key is the outer
        // value, both read from UserPreferences at call time.
        DeleteCommentSubmit submit = new DeleteCommentSubmit(new DeleteCommentSubmit.DataBean(commentId, UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        String json = new Gson().toJson(submit);
        b_2.b("DeleteComment", json);
        String requestContent = AppUtils.encryptString(json);

        ApiClient.getService().deleteComment(requestContent)
                .compose(h.d())
                .compose(h.c())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        // On status "1" close() is called on b(); any other status only dismisses
                        // the indicator.
                        if ("1".equals(baseResult.getStatus())) {
                            b().close();
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", error.getMessage());
                    }
                });
    }

    /**
     * Uses the same submit shape as deleteComment but a different endpoint. On success the replies
     * are reloaded instead of the view being closed.
     */
    public void deleteReply(Activity activity, String replyId) {
        LoadingUtils.show(activity);
        // replyId takes the DataBean slot that deleteComment fills with commentId.
        DeleteCommentSubmit submit = new DeleteCommentSubmit(new DeleteCommentSubmit.DataBean(replyId, UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        String json = new Gson().toJson(submit);
        b_2.b("DeleteComment", json);
        String requestContent = AppUtils.encryptString(json);

        ApiClient.getService().deleteCommentReply(requestContent)
                .compose(h.d())
                .compose(h.c())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            b().refreshComments();
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", error.getMessage());
                    }
                });
    }

    public void likeComment(Activity activity, String commentId) {
        LoadingUtils.show(activity);
        // The like request has its own submit type but the same layout as the deletes: the id and
        // current user id inside, the login key outside.
        CommentLikeSubmit submit = new CommentLikeSubmit(new CommentLikeSubmit.DataBean(commentId, UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        String json = new Gson().toJson(submit);
        b_2.b("CommentLike", json);
        String requestContent = AppUtils.encryptString(json);

        ApiClient.getService().submitCommentLike(requestContent)
                .compose(h.d())
                .compose(h.c())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            // Only onLikeSuccess is called; this class keeps no like count or
                            // liked state, so any change on screen is left to that callback.
                            b().onLikeSuccess();
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", error.getMessage());
                    }
                });
    }
}
