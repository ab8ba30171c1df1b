/*
 * Loads paged comment lists for goods and courses and sends like, delete and cancel-like requests
 * for a single comment. Every method builds a submit object with the current user id from
 * UserPreferences, turns it into JSON with Gson, passes that string through AppUtils.encryptString
 * and sends the result to one ApiClient endpoint. Responses come back through anonymous a_2
 * subscribers that call back into b(). List loads hand rows and a page count to showComments. The
 * single-comment actions show a loading indicator first, then dismiss it in both callbacks.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.GoodsCommentListResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.BookDetailSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.CommentLikeSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.CourseCommentDeleteSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.CourseCommentSubmit;
import com.zalredor.saidthetree.mvp.ui.commonview.CommentListFragment;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

public class CommentPresenter2 extends h<CommentListFragment> {

    /**
     * Only the JSON of a RequestWrapper around BookDetailSubmit (user id, page, pageSize, goodsId)
     * is sent. page and pageSize are final because the subscriber reads them again when the
     * response arrives, after this method has returned.
     */
    public void loadGoodsComments(final int page, final int pageSize, String goodsId){
        BookDetailSubmit bookDetailSubmit = new BookDetailSubmit(UserPreferences.getUserId(),page,pageSize,goodsId);
        RequestWrapper requestWrapper = new RequestWrapper<>(bookDetailSubmit);
        String temp = new Gson().toJson(requestWrapper);
        temp = AppUtils.encryptString(temp);
        // The method returns as soon as the subscription starts, so results reach b() only through
        // the callbacks below.
        ApiClient.getService().getGoodsComments(temp).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().o()).subscribe(new a_2() {
            @Override
            public void onNext(Object o) {
                // The cast needs the emitted object to be a GoodsCommentListResult; any other type
                // throws ClassCastException here.
                handleGoodsComments((GoodsCommentListResult) o);
            }

            public void handleGoodsComments(GoodsCommentListResult result){
                // Any status other than "1" is dropped silently: showComments is not called and
                // showState is not either.
                if ("1".equals(result.getStatus())){
                    // Ceiling division turns the item total into a page count, e.g. total 25 with
                    // pageSize 10 gives (25 + 9) / 10 = 3, and total 0 gives 0. pageSize must be
                    // positive, since 0 throws ArithmeticException.
                    int total = (result.getTotal() + pageSize - 1)/pageSize;
                    CommentPresenter2.this.b().showComments(result.getRows(),page,total);
                }
            }

            @Override
            protected void a(d_2 e) {
                // Only this d_2 path reaches showState, so a non-"1" status never shows an error
                // state.
                CommentPresenter2.this.b().showState(e);
                b_2.b("onFail",e.getMessage());
            }
        });
    }

    /**
     * This uses the same pipeline as loadGoodsComments, but CourseCommentSubmit takes courseId
     * first. The request goes to getCourseComments, and the response is read as the same
     * GoodsCommentListResult with the same page math.
     */
    public void loadCourseComments(final int page, final int pageSize, String courseId){
        CourseCommentSubmit bookDetailSubmit = new CourseCommentSubmit(courseId, UserPreferences.getUserId(),page,pageSize);
        RequestWrapper requestWrapper = new RequestWrapper<>(bookDetailSubmit);
        String temp = new Gson().toJson(requestWrapper);
        temp = AppUtils.encryptString(temp);
        ApiClient.getService().getCourseComments(temp).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().o()).subscribe(new a_2() {
            @Override
            public void onNext(Object o) {
                handleGoodsComments((GoodsCommentListResult) o);
            }

            public void handleGoodsComments(GoodsCommentListResult result){
                if ("1".equals(result.getStatus())){
                    // For example, total 7 with pageSize 5 gives (7 + 4) / 5 = 2 pages.
                    int total = (result.getTotal() + pageSize - 1)/pageSize;
                    CommentPresenter2.this.b().showComments(result.getRows(),page,total);
                }
            }

            @Override
            protected void a(d_2 e) {
                CommentPresenter2.this.b().showState(e);
                b_2.b("onFail",e.getMessage());
            }
        });
    }






    /**
     * 点赞
     */
    public void likeComment(Activity activity, String commentId){
        // The indicator opens before the request, and both callbacks dismiss it, so it closes
        // whatever the outcome.
        LoadingUtils.show(activity);
        // The comment id and user id go inside DataBean and the login key sits beside it. Unlike
        // the list loads, this is not wrapped in RequestWrapper.
        CommentLikeSubmit courseCollectSubmit = new CommentLikeSubmit(new CommentLikeSubmit.DataBean(commentId,UserPreferences.getUserId()),UserPreferences.getLoginPfkey());
        String tempOrderNo = new Gson().toJson(courseCollectSubmit);
        b_2.b("CommentLike",tempOrderNo);
        String sn = AppUtils.encryptString(tempOrderNo);
        ApiClient.getService().submitCommentLike(sn).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleBaseResult((BaseResult) o);
                    }

                    public void handleBaseResult(BaseResult result){
                        // Dismiss runs before the status check, so a non-"1" status still closes
                        // the indicator but triggers nothing else.
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())){
                            // Success calls onShow on b(), not a reload of the list.
                            CommentPresenter2.this.b().onShow();
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail",e.getMessage());
                    }
                });
    }

    /**
     * 删除
     */
    public void deleteComment(Activity activity, String commentId){
        // Same shape as likeComment, but it sends a CourseCommentDeleteSubmit with the comment id,
        // user id and login key to submitCourseAction.
        LoadingUtils.show(activity);
        CourseCommentDeleteSubmit courseCollectSubmit = new CourseCommentDeleteSubmit(new CourseCommentDeleteSubmit.DataBean(commentId,UserPreferences.getUserId()),UserPreferences.getLoginPfkey());
        String tempOrderNo = new Gson().toJson(courseCollectSubmit);
        b_2.b("CommentLike",tempOrderNo);
        String sn = AppUtils.encryptString(tempOrderNo);
        ApiClient.getService().submitCourseAction(sn).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleBaseResult((BaseResult) o);
                    }

                    public void handleBaseResult(BaseResult result){
                        // The indicator closes whatever the status; only "1" triggers onShow.
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())){
                            CommentPresenter2.this.b().onShow();
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail",e.getMessage());
                    }
                });
    }

    /**
     * Builds exactly the same CommentLikeSubmit payload as likeComment. Only the endpoint
     * (submitGoodsCommentAction) and the success reaction differ.
     */
    public void cancelCommentLike(Activity activity, String id){
        LoadingUtils.show(activity);
        CommentLikeSubmit courseCollectSubmit = new CommentLikeSubmit(new CommentLikeSubmit.DataBean(id,UserPreferences.getUserId()),UserPreferences.getLoginPfkey());
        String tempOrderNo = new Gson().toJson(courseCollectSubmit);
        b_2.b("CommentLike",tempOrderNo);
        String sn = AppUtils.encryptString(tempOrderNo);
        ApiClient.getService().submitGoodsCommentAction(sn).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleBaseResult((BaseResult) o);
                    }

                    public void handleBaseResult(BaseResult result){
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())){
                            // Unlike like and delete, success here calls loadData on b() instead
                            // of onShow.
                            CommentPresenter2.this.b().loadData();
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail",e.getMessage());
                    }
                });
    }
}
