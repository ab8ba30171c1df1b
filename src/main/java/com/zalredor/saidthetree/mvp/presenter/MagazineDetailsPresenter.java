/*
 * Sends magazine-article actions to a remote service and passes the results to the details screen.
 * These actions are loading details, marking as read, paging comments, posting, deleting and
 * liking comments, adding and removing favourites, and recording shares. Every method follows the
 * same pipeline: build a submit bean, serialize it to JSON with Gson, encrypt it with
 * AppUtils.encryptString, and pass the encrypted string to an ApiClient service call. Each call
 * then goes through a compose chain and ends in an a_2 subscriber. Most methods call
 * LoadingUtils.show before the request and LoadingUtils.dismiss in both the onNext and a(d_2)
 * overrides. Responses count as successful only when getStatus() equals "1".
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineCommentResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineDetailsResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.CancelArticleCollectSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.CommentLikeSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.CommiteCommentSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.DeleteCommentSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.MagzineCollectSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.MagzineCommentSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.MagzineDetailsSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.MagzineReadSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.MagzineDetailsActivity;

import java.util.List;

/**
 * The type parameter is MagzineDetailsActivity, and results are delivered by calling its
 * showDetail, showComments, showError, refreshComments, onCollectSuccess and
 * onCancelCollectSuccess methods on the object returned by b().
 */
public class MagazineDetailsPresenter extends cn.droidlover.xdroidmvp.mvp.h<MagzineDetailsActivity> {

    public MagazineDetailsPresenter() {
    }

    /**
     * 加载书籍详情
     *
     * @param context
     * @param magzineId
     * @param articleId
     */
    public void loadDetails(Activity context, String magzineId, String articleId) {
        // The indicator shown here is dismissed in both subscriber overrides, so a request that
        // completes either way leaves no indicator behind.
        LoadingUtils.show(context);
        // The submit bean is wrapped in RequestWrapper before serialization, so the JSON sent has
        // the wrapper's shape rather than the bare bean's.
        RequestWrapper request = new RequestWrapper<MagzineDetailsSubmit>(new MagzineDetailsSubmit(magzineId, articleId));
        String json = new Gson().toJson(request);
        b_2.b("PMagazineDetails", json);
        // The plain JSON is only handed to b_2.b; the service receives only the encrypted string.
        String jsonEncrypt = AppUtils.encryptString(json);
        ApiClient.getService().getMagzineDetails(jsonEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<MagzineDetailsResult>() {
                    // This override only dismisses the indicator and passes the message to b_2.b,
                    // so the screen itself is not told that loading failed.
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(MagzineDetailsResult magzineDetailsResult) {
                        LoadingUtils.dismiss();
                        // Comparing with the literal "1" first means a null status is simply
                        // treated as not successful. Any other status drops the response after the
                        // indicator has already been dismissed.
                        if ("1".equals(magzineDetailsResult.getStatus())) {
                            MagzineDetailsResult.RowsBean rowsBean = magzineDetailsResult.getRows();
                            MagazineDetailsPresenter.this.b().showDetail(rowsBean);
                        }
                    }
                });
    }


    /**
     * 标记已读书籍
     *
     * @param context
     * @param clientId
     * @param magazineId
     * @param articleId
     * @param userId
     */
    public void markRead(Activity context, String clientId, String magazineId, String articleId, String userId) {
        LoadingUtils.show(context);
        // Unlike loadDetails, this request is not wrapped in RequestWrapper: MagzineReadSubmit
        // takes the data bean and clientId directly.
        MagzineReadSubmit request = new MagzineReadSubmit(new MagzineReadSubmit.DataBean(magazineId, articleId, userId), clientId);
        String json = new Gson().toJson(request);
        b_2.b("PMagazineRead", json);
        String jsonEncrypt = AppUtils.encryptString(json);
        ApiClient.getService().submitMagzineRead(jsonEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Nothing happens on the screen for any status here; the response only
                        // ends the loading indicator.
                        LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                        }
                    }
                });
    }

    /**
     * 适用于加载或刷新期刊书籍评论
     *
     * @param context
     * @param page
     * @param resultCount
     * @param magzineId
     * @param articleId
     */
    public void loadComments(Activity context, String page, String resultCount, String magzineId, String articleId) {
        // The same method serves the first load and later pages. The page and resultCount strings
        // are sent to the server and are also parsed as integers when the response arrives.
        LoadingUtils.show(context);
        RequestWrapper request = new RequestWrapper<MagzineCommentSubmit>(new MagzineCommentSubmit(page, resultCount, magzineId, articleId));
        String json = new Gson().toJson(request);
        String jsonEncrypt = AppUtils.encryptString(json);
        ApiClient.getService().getMagzineCommentPage(jsonEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<MagzineCommentResult>() {
                    // Unlike the other requests, a failure here is passed to showError on the
                    // screen, and that happens before the indicator is dismissed.
                    @Override
                    protected void a(d_2 e) {
                        MagazineDetailsPresenter.this.b().showError(e);
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(MagzineCommentResult magzineCommentResult) {
                        LoadingUtils.dismiss();
                        if ("1".equals(magzineCommentResult.getStatus())) {
                            List<MagzineCommentResult.RowsBean> list = magzineCommentResult.getRows();
                            // resultCount must parse as a positive integer. A non-numeric string
                            // makes Integer.parseInt throw, and "0" makes the division below throw
                            // ArithmeticException.
                            int rowCount = Integer.parseInt(resultCount);
                            // Integer ceiling division of total by page size. For example, total
                            // 23 with rowCount 10 gives (23 + 9) / 10 = 3 pages, total 20 gives 29
                            // / 10 = 2, and total 0 gives 9 / 10 = 0.
                            int pageCount = (magzineCommentResult.getTotal() + rowCount - 1) / rowCount;
                            // The page number sent in the request is parsed again and passed back
                            // together with the computed page count and raw total, so the screen
                            // can decide whether more pages exist.
                            MagazineDetailsPresenter.this.b().showComments(list, Integer.parseInt(page), pageCount, magzineCommentResult.getTotal());
                        }
                    }
                });
    }

    /**
     * 发表评论
     *
     * @param activity
     * @param userId
     * @param magazineId
     * @param articleId
     * @param content
     */
    public void submitComment(Activity activity, String userId, String magazineId, String articleId, String content) {
        LoadingUtils.show(activity);
        // The comment request carries userId outside the data bean, next to the magazine id,
        // article id and content.
        CommiteCommentSubmit request = new CommiteCommentSubmit(new CommiteCommentSubmit.DataBean("", magazineId, articleId, content), userId);
        String json = new Gson().toJson(request);
        b_2.b("PCommiteComment", json);
        String jsonEncrypt = AppUtils.encryptString(json);
        ApiClient.getService().submitMagzineComment(jsonEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // This is the only failure path that also shows the error message to the
                        // user as a short toast.
                        ToastUtils.showShort(e.getMessage());
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            // The server's success message is shown first, then the screen is
                            // asked to reload its comments so the new comment appears.
                            ToastUtils.showShort(baseResult.getSuccessMsg());
                            MagazineDetailsPresenter.this.b().refreshComments();
                        }
                    }
                });

    }

    /**
     * 点击收藏
     *
     * @param activity
     * @param userId
     * @param magazineId
     * @param articleId
     */
    public void collectArticle(Activity activity, String userId, String magazineId, String articleId) {
        LoadingUtils.show(activity);
        // The user id sits outside the data bean, which holds only the magazine and article ids.
        MagzineCollectSubmit request = new MagzineCollectSubmit(new MagzineCollectSubmit.DataBean(magazineId, articleId), userId);
        String json = new Gson().toJson(request);
        b_2.b("PCollect", json);
        String jsonEncrypt = AppUtils.encryptString(json);
        ApiClient.getService().submitMagzineFavorite(jsonEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            // The screen learns of the favourite only on status "1"; other
                            // statuses just end the loading indicator.
                            MagazineDetailsPresenter.this.b().onCollectSuccess();
                        }
                    }
                });
    }

    /**
     * 取消收藏期刊文章
     *
     * @param activity
     * @param userId
     * @param issueId
     * @param articleId
     */
    public void cancelCollect(Activity activity, String userId, String issueId, String articleId) {
        LoadingUtils.show(activity);
        // issueId fills the same position in the data bean that magazineId fills in
        // collectArticle.
        CancelArticleCollectSubmit request = new CancelArticleCollectSubmit(new CancelArticleCollectSubmit.DataBean(issueId, articleId), userId);
        String json = new Gson().toJson(request);
        b_2.b("PCancelCollect", json);
        String jsonEncrypt = AppUtils.encryptString(json);
        ApiClient.getService().cancelMagzineFavorite(jsonEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            // onCancelCollectSuccess is called only on status "1", mirroring
                            // collectArticle.
                            MagazineDetailsPresenter.this.b().onCancelCollectSuccess();
                        }
                    }
                });
    }

    /**
     * 收藏（不处理返回结果）
     */
    public void collectArticleNoToast(Activity activity, String userId, String magazineId, String articleId) {
        // Builds and sends exactly the same favourite request as collectArticle; only the response
        // handling differs.
        LoadingUtils.show(activity);
        MagzineCollectSubmit request = new MagzineCollectSubmit(new MagzineCollectSubmit.DataBean(magazineId, articleId), userId);
        String json = new Gson().toJson(request);
        b_2.b("PCollect", json);
        String jsonEncrypt = AppUtils.encryptString(json);
        ApiClient.getService().submitMagzineFavorite(jsonEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // On success nothing is sent to the screen, so a caller can add a
                        // favourite without triggering onCollectSuccess.
                        LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                        }
                    }
                });
    }

    /**
     * 提交分享记录（不处理返回结果）
     */
    public void addShareRecord(Activity activity, String userId, String articleId, String pfkey) {
        // No loading indicator is shown, so neither override dismisses one. The request reuses
        // MagzineCollectSubmit with articleId and userId in the data bean and pfkey in the outer
        // slot that carries userId elsewhere.
        MagzineCollectSubmit request = new MagzineCollectSubmit(new MagzineCollectSubmit.DataBean(articleId, userId), pfkey);
        String json = new Gson().toJson(request);
        b_2.b("PShareRecord", json);
        String jsonEncrypt = AppUtils.encryptString(json);
        ApiClient.getService().submitMagzineShareRecord(jsonEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    // A failed share record is only passed to b_2.b; the user sees nothing.
                    @Override
                    protected void a(d_2 e) {
                        b_2.b("onFail", e.getMessage());
                    }

                    // The response is ignored entirely, whatever its status.
                    @Override
                    public void onNext(BaseResult baseResult) {
                    }
                });
    }

    /**
     * 删除自己的评论
     *
     * @param activity
     * @param articleId
     */
    public void deleteComment(Activity activity, String articleId) {
        // The user id and login pfkey are read from UserPreferences rather than passed in, and the
        // articleId parameter fills the first data-bean field.
        LoadingUtils.show(activity);
        DeleteCommentSubmit request = new DeleteCommentSubmit(new DeleteCommentSubmit.DataBean(articleId, UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        String json = new Gson().toJson(request);
        b_2.b("DeleteComment", json);
        String jsonEncrypt = AppUtils.encryptString(json);
        // This chain has only two compose steps; it omits the compose(b().l()) step used by the
        // methods above.
        ApiClient.getService().deleteComment(jsonEncrypt)
                .compose(h.d())
                .compose(h.c())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            // After a successful delete the whole comment list is reloaded through
                            // refreshComments instead of removing the item locally.
                            MagazineDetailsPresenter.this.b().refreshComments();
                        }
                    }
                });
    }

    /**
     * 点赞评论
     *
     * @param activity
     * @param articleId
     */
    public void likeComment(Activity activity, String articleId) {
        LoadingUtils.show(activity);
        // Builds the request the same way as deleteComment, from UserPreferences values plus the
        // given id, and its chain likewise has no compose(b().l()) step.
        CommentLikeSubmit request = new CommentLikeSubmit(new CommentLikeSubmit.DataBean(articleId, UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        String json = new Gson().toJson(request);
        b_2.b("CommentLike", json);
        String jsonEncrypt = AppUtils.encryptString(json);
        ApiClient.getService().submitCommentLike(jsonEncrypt)
                .compose(h.d())
                .compose(h.c())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            // A successful like reloads the comments through refreshComments, so
                            // the updated state comes from the server.
                            MagazineDetailsPresenter.this.b().refreshComments();
                        }
                    }
                });
    }
}
