/*
 * Sends the reading-detail screen's network requests and reports back through methods called on
 * b(), such as showDetail, showComments, reloadComments and onShareResult. Each method except
 * downloadFile builds a submit bean, turns it into JSON with Gson, passes it through
 * AppUtils.encryptString and sends that string as the only argument of one ApiClient.getService()
 * call. The detail and comment-list requests wrap their bean in RequestWrapper first, while the
 * posting, liking, deleting and collecting requests send the bean bare and show a LoadingUtils
 * dialog that both result paths dismiss. Only a status of "1" leads to a view callback, and other
 * statuses are dropped without notice. downloadFile instead streams a file from ApiFactory's
 * download service through FileDownloader and picks its success callback by fileState.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.model.resultmodel.DownloadResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineCommentResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadDetailResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.CommentLikeSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.DeleteCommentSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.PoemShareSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.PoemsLikeSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.ReadCommentSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.ReadDetailSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.ReadingCommentSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.ReadDetailActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.ApiFactory;
import com.zalredor.saidthetree.utils.FileDownloader;
import com.zalredor.saidthetree.utils.FileUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

import java.io.File;
import java.util.List;

/**
 * 阅读详情
 */

public class ReadDetailPresenter extends h<ReadDetailActivity> {


    /**
     * 阅读详情
     *
     * @param poemsId
     * @param userId
     */
    public void loadReadDetail(String poemsId, String userId) {
        // The bean is wrapped in RequestWrapper before serialising, as in loadReadingComments. The
        // posting and liking methods further down serialise their bean directly.
        RequestWrapper<ReadDetailSubmit> request = new RequestWrapper<>(
                new ReadDetailSubmit(poemsId, userId));
        Gson gson = new Gson();
        // The encrypted string, not the raw JSON, is the single argument handed to getReadDetail.
        String requestString = AppUtils.encryptString(gson.toJson(request));

        // The three compose steps are applied in this order before subscribing. likeComment,
        // likePoem and deleteComment apply only the first two.
        ApiClient.getService().getReadDetail(requestString)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2<ReadDetailResult>() {
                    @Override
                    public void onNext(ReadDetailResult o) {
                        handleDetail(o);
                    }


                    public void handleDetail(ReadDetailResult readDetailResult) {
                        // Only status "1" reaches showDetail. Any other status ends here with no
                        // call at all, not even showDetailState.
                        if ("1".equals(readDetailResult.getStatus())) {
                            ReadDetailResult.RowsBean detailRows = readDetailResult.getRows();
                            ReadDetailPresenter.this.b().showDetail(detailRows);
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        ((ReadDetailActivity) ReadDetailPresenter.this.b()).showDetailState(e);
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

    /**
     * 加载阅读评论
     *
     * @param poemId
     * @param pageSize
     * @param userId
     * @param pageIndex
     */
    public void loadReadingComments(final String poemId, final String pageSize, String userId, final String pageIndex) {
        // The four strings go into the bean in the order poemId, pageSize, userId, pageIndex.
        RequestWrapper<ReadingCommentSubmit> request = new RequestWrapper<>(
                new ReadingCommentSubmit(poemId, pageSize, userId, pageIndex));
        Gson gson = new Gson();
        String requestString = AppUtils.encryptString(gson.toJson(request));

        ApiClient.getService().getMagzineComments(requestString)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2<MagzineCommentResult>() {
                    @Override
                    public void onNext(MagzineCommentResult o) {
                        handleComments(o);
                    }


                    public void handleComments(MagzineCommentResult magzineCommentResult) {
                        if ("1".equals(magzineCommentResult.getStatus())) {
                            List<MagzineCommentResult.RowsBean> list = magzineCommentResult.getRows();
                            // pageSize and poemId are parsed only after a status of "1". Both must
                            // hold decimal integers or Integer.parseInt throws inside the
                            // callback, and pageSize must also be nonzero for the division below.
                            int pageSizeInt = Integer.parseInt(pageSize);
                            // Example: total 23 with pageSize "10" gives (23 + 9) / 10 = 3 pages,
                            // total 20 gives 29 / 10 = 2, and total 0 gives 0.
                            int total = magzineCommentResult.getTotal();
                            // 总页数向上取整
                            int totalPage = (total + pageSizeInt - 1) / pageSizeInt;
                            // The rows, the numeric poem id, the page count and the raw total are
                            // passed together. pageIndex is sent in the request but is not handed
                            // back here.
                            ReadDetailPresenter.this.b().showComments(list, Integer.parseInt(poemId), totalPage,
                                    magzineCommentResult.getTotal());
                        }
                    }

                    @Override
                    protected void a(d_2 e) {

                        // Failures pass the d_2 value to showCommentsState and log its message. No
                        // toast is shown.
                        ReadDetailPresenter.this.b().showCommentsState(e);
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

    /**
     * 下载文件
     *
     * @param url
     * @param path      路径
     * @param filePath  文件名
     * @param fileState
     */
    public void downloadFile(final String url, final String path, final String filePath, final int fileState) {
        // This request uses ApiFactory.getDownloadService() and plain RxJava instead of the
        // compose steps used elsewhere. It subscribes on Schedulers.io() and observes on the
        // Android main thread, so the view callbacks below run on the UI thread.
        ApiFactory.getDownloadService().downloadFile(url)
                .flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object responseBodyM) {
                        // The raw Function casts each emitted item to
                        // retrofit2.Response<okhttp3.ResponseBody> and returns what
                        // FileDownloader.downloadFile gives for it. path names the folder and
                        // filePath the file name inside it.
                        return FileDownloader.downloadFile((retrofit2.Response<okhttp3.ResponseBody>) responseBodyM, path, filePath);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<DownloadResult>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    // Items emitted during the download are ignored. Only onError and onComplete
                    // drive the view.
                    @Override
                    public void onNext(DownloadResult downloadResult) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view first gets onLoadFinished with the same fileState.
                        // The file is then removed so a partly written copy is not left under
                        // getExternalFilesDir(path).
                        ReadDetailPresenter.this.b().onLoadFinished(fileState);
                        File file = new File(BaseApplication.getInstance().getExternalFilesDir(path).getPath());
                        // The existence check is on the folder, not the file. FileUtils.deleteFile
                        // then gets the folder path joined to filePath with "/".
                        if (file.exists()) {
                            FileUtils.deleteFile(file + "/" + filePath);

                        }

                    }

                    @Override
                    public void onComplete() {

                        // fileState picks the success callback: 1 calls onAudioLoaded and 2 calls
                        // onLyricsLoaded. Any other value completes with only the log line.
                        switch (fileState) {
                            case 1:
                                ReadDetailPresenter.this.b().onAudioLoaded();
                                break;
                            case 2:
                                ReadDetailPresenter.this.b().onLyricsLoaded();
                                break;
                        }
                        b_2.b("TTTTTT", "下载完成！！！！！", new Object[0]);
                    }
                });


    }

    /**
     * 提交阅读评论
     *
     * @param activity
     */
    public void submitReadComment(Activity activity, final String poemId, String content, String userId, String username) {
        // The dialog is shown before the request is built, and both result paths below dismiss it.
        LoadingUtils.show(activity);
        // The data bean gets an empty first field, then content, userId and username. poemId sits
        // outside the bean, and no RequestWrapper is used.
        ReadCommentSubmit readCommentSubmit = new ReadCommentSubmit(new ReadCommentSubmit.
                DataBean("", content, userId, username), poemId);

        Gson gson = new Gson();
        String submitString = gson.toJson(readCommentSubmit);

        // The JSON is logged before encryption, so the log shows the plain request body.
        b_2.b("PCommiteComment", submitString, new Object[0]);

        String ds = AppUtils.encryptString(submitString);
        ApiClient.getService().submitReadComment(ds)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult o) {
                        a(o);
                    }

                    // The dialog is dismissed before the status check, so it closes whatever
                    // status comes back.
                    public void a(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            // On status "1" the server's successMsg is toasted, and reloadComments
                            // asks the view to fetch the list again so the new comment appears.
                            ToastUtils.showShort(baseResult.getSuccessMsg());
                            ReadDetailPresenter.this.b().reloadComments();
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // Network errors show their message to the user here, as the like and
                        // delete calls below also do.
                        ToastUtils.showShort(e.getMessage());
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

    /**
     * 点赞
     *
     * @param activity
     * @param id
     */
    public void likeComment(Activity activity, String id) {
        // The caller passes only the comment id and the activity for the dialog. The user identity
        // comes from UserPreferences, as the bean below shows.
        com.zalredor.saidthetree.utils.LoadingUtils.show(activity);
        // The comment id and user id go in the data bean, and the log-in key sits outside it. Both
        // user values come from UserPreferences rather than from the caller.
        CommentLikeSubmit commentSubmit = new CommentLikeSubmit(new
                CommentLikeSubmit.DataBean(id, UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey());
        Gson gson = new Gson();
        String submitString = gson.toJson(commentSubmit);
        // likePoem logs under this same CommentLike tag, so their log lines cannot be told apart
        // by tag alone.
        b_2.b("CommentLike", submitString, new Object[0]);

        String ds = com.zalredor.saidthetree.utils.
                AppUtils.encryptString(submitString);

        ApiClient.getService().submitCommentLike(ds)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult object) {
                        a(object);
                    }

                    public void a(BaseResult baseResult) {
                        com.zalredor.saidthetree.utils.LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            // A successful like refreshes the whole comment list instead of
                            // changing one row. Other statuses only close the dialog.
                            ReadDetailPresenter.this.b().reloadComments();
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort(e.getMessage());
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

    /**
     * 喜欢文章
     *
     * @param activity
     * @param poemId
     */
    public void likePoem(Activity activity, String poemId) {
        com.zalredor.saidthetree.utils.LoadingUtils.show(activity);
        // This bean has the same shape as likeComment's but carries the poem id. It goes to
        // submitReadLike, and success calls onLikeSuccess instead of reloading comments.
        PoemsLikeSubmit commentSubmit = new PoemsLikeSubmit(new
                PoemsLikeSubmit.DataBean(poemId, UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey());
        Gson gson = new Gson();
        String submitString = gson.toJson(commentSubmit);
        b_2.b("CommentLike", submitString, new Object[0]);

        String ds = com.zalredor.saidthetree.utils.
                AppUtils.encryptString(submitString);

        ApiClient.getService().submitReadLike(ds)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult object) {
                        a(object);
                    }

                    public void a(BaseResult baseResult) {
                        com.zalredor.saidthetree.utils.LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            ReadDetailPresenter.this.b().onLikeSuccess();
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort(e.getMessage());
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

    /**
     * 删除评论
     *
     * @param activity
     * @param id
     */
    public void deleteComment(Activity activity, String id) {
        // Deleting follows the same steps as likeComment: show the dialog, build the bean from the
        // id and UserPreferences, log, encrypt, send.
        com.zalredor.saidthetree.utils.LoadingUtils.show(activity);
        // The comment id to delete and the stored user id form the data bean, and the stored
        // log-in key is sent beside it.
        DeleteCommentSubmit commentSubmit = new DeleteCommentSubmit
                (new DeleteCommentSubmit.DataBean(id, UserPreferences.getUserId()),
                        UserPreferences.getLoginPfkey());
        Gson gson = new Gson();
        String submitString = gson.toJson(commentSubmit);
        b_2.b("DeleteComment", submitString, new Object[0]);

        String ds = com.zalredor.saidthetree.utils.
                AppUtils.encryptString(submitString);

        ApiClient.getService().deleteComment(ds)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult object) {
                        a(object);
                    }

                    public void a(BaseResult baseResult) {
                        com.zalredor.saidthetree.utils.LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            // After a successful delete the list is reloaded, so the removed
                            // comment disappears on the next fetch.
                            ReadDetailPresenter.this.b().reloadComments();
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort(e.getMessage());
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

    /**
     * 收藏文章
     *
     * @param activity
     * @param poetId
     */
    public void collectPoem(Activity activity, String poetId, String userId) {
        com.zalredor.saidthetree.utils.LoadingUtils.show(activity);
        // The bean takes userId from the caller and the user name from UserPreferences, with
        // poetId outside it. cancelPoemCollect sends the same bean type but takes both values from
        // its caller.
        PoemShareSubmit shareScoreSubmit = new PoemShareSubmit(
                new PoemShareSubmit.DataBean(userId, UserPreferences.getUserName()),
                poetId);
        Gson gson = new Gson();
        String submitString = gson.toJson(shareScoreSubmit);
        b_2.b("PCollect", submitString, new Object[0]);

        String ds = com.zalredor.saidthetree.utils.
                AppUtils.encryptString(submitString);
        ApiClient.getService().submitMagzineCollect(ds)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult o) {
                        a(o);
                    }

                    public void a(BaseResult baseResult) {
                        com.zalredor.saidthetree.utils.LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            // Collecting reports true to onShareResult and cancelling reports
                            // false, so the view learns the new state through one method.
                            ReadDetailPresenter.this.b().onShareResult(true);
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        // Failures here only close the dialog and log. No toast is shown, unlike
                        // the comment, like and delete calls.
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

    /**
     * 取消收藏
     *
     * @param activity
     * @param poetId
     * @param userId
     * @param username
     */
    public void cancelPoemCollect(Activity activity, String poetId, String userId, String username) {
        com.zalredor.saidthetree.utils.LoadingUtils.show(activity);
        PoemShareSubmit shareScoreSubmit = new PoemShareSubmit(
                new PoemShareSubmit.DataBean(userId, username),
                poetId);
        Gson gson = new Gson();
        String submitString = gson.toJson(shareScoreSubmit);
        b_2.b("PCollect", submitString, new Object[0]);

        String ds = com.zalredor.saidthetree.utils.
                AppUtils.encryptString(submitString);
        // This sends the same bean type and encryption as collectPoem, but to cancelReadCollect.
        ApiClient.getService().cancelReadCollect(ds)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult o) {
                        a(o);
                    }

                    public void a(BaseResult baseResult) {
                        com.zalredor.saidthetree.utils.LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            ReadDetailPresenter.this.b().onShareResult(false);
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }


}
