/*
 * Prepares a reading session in three ways: it fetches a poem's resource data, loads the reading
 * ranking, and downloads individual files to app storage. loadReadyRead and loadRanking serialize
 * a RequestWrapper with Gson and encrypt it with AppUtils.encryptString. They send it through
 * ApiClient.getService() and, on a "1" status, pass the result to b(). download takes a different
 * route. It calls the ApiFactory service with a plain url and lets FileDownloader handle the body
 * on an io thread. It then reports on the main thread with a type code that names which resource
 * finished.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.model.resultmodel.DownloadResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadRankingResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadyReadResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ReadRankingSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.ReadyReadSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.ReadyReadActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.ApiFactory;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.FileDownloader;
import com.zalredor.saidthetree.utils.FileUtils;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class ReadyReadPresenter extends cn.droidlover.xdroidmvp.mvp.h<ReadyReadActivity> {
    public void loadReadyRead(Activity activity, String poemId) {
        // Only the poemId is sent, wrapped in a ReadyReadSubmit. No loading indicator is shown for
        // this request.
        RequestWrapper<ReadyReadSubmit> request = new RequestWrapper<>(new ReadyReadSubmit(poemId));
        String jsonString = new Gson().toJson(request);
        String submitString = AppUtils.encryptString(jsonString);
        ApiClient.getService().getReadyRead(submitString).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l()).subscribe(new cn.droidlover.xdroidmvp.g.a_2() {
            @Override public void onNext(Object o) {
                handleResult((ReadyReadResult) o);
            }

            public void handleResult(ReadyReadResult result) {
                if ("1".equals(result.getStatus())) {
                    ReadyReadResult.RowsBean rowsBean = result.getRows();
                    // The resource rows go straight to downloadResources. A status other than "1"
                    // produces no call, while the override of a reports the error through
                    // onDownloadResult.
                    ReadyReadPresenter.this.b().downloadResources(rowsBean);
                }
            }

            @Override protected void a(cn.droidlover.xdroidmvp.g.d_2 e) {
                ReadyReadPresenter.this.b().onDownloadResult(e);
                cn.droidlover.xdroidmvp.f.b_2.b("onFail", e.getMessage(), new Object[0]);
            }
        });
    }

    // 获取排行榜
    public void loadRanking(Activity activity, String poemId, String readTime, String pageNum, String pageSize) {
        // readTime, pageNum and pageSize are passed through unchanged as strings. No page count is
        // worked out here.
        RequestWrapper<ReadRankingSubmit> request = new RequestWrapper<>(new ReadRankingSubmit(poemId, readTime,
                pageNum, pageSize));
        String jsonString = new Gson().toJson(request);
        String submitString = AppUtils.encryptString(jsonString);
        ApiClient.getService().getReadRanking(submitString).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l()).subscribe(new cn.droidlover.xdroidmvp.g.a_2() {
            @Override public void onNext(Object o) {
                handleResult((ReadRankingResult) o);
            }

            public void handleResult(ReadRankingResult result) {
                // Success hands the whole result to showRanking. A failure goes to
                // onRankingLoadFailed, which is a separate callback from the one loadReadyRead
                // uses.
                if ("1".equals(result.getStatus())) {
                    ReadyReadPresenter.this.b().showRanking(result);
                }
            }

            @Override protected void a(cn.droidlover.xdroidmvp.g.d_2 e) {
                ReadyReadPresenter.this.b().onRankingLoadFailed(e);
                cn.droidlover.xdroidmvp.f.b_2.b("getRankingData", e.getMessage(), new Object[0]);
            }
        });
    }

    /*
     * 根据请求URL来下载文件
     */
    public void download(final String url, final String dirName, final String fileName, final int type) {
        // The response skips the compose chain used above. flatMap turns it into an
        // Observable<DownloadResult> from FileDownloader, which is given dirName and fileName as
        // the target.
        ApiFactory.createApiService().downloadFile(url).flatMap(new Function<Response<ResponseBody>, Observable<DownloadResult>>() {
                    @Override
                    public Observable<DownloadResult> apply(Response<ResponseBody> response) {
                        return FileDownloader.downloadFile(response, dirName, fileName);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownloadResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DownloadResult result) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onDownloadFinished is called only on error, with the same type code.
                        // Success goes through the switch in onComplete instead.
                        ReadyReadPresenter.this.b().onDownloadFinished(type);
                        // 如果错误删除原有文件
                        File fileDir = new File(BaseApplication.getInstance().getExternalFilesDir(dirName).getPath());
                        if (fileDir.exists()) {
                            String targetPath = fileDir + "/" + fileName;
                            FileUtils.deleteFile(targetPath);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Type 1 calls onLyricsReady, 2 calls onBgmReady, and 3 calls
                        // onModelReady. Any other value reaches only the log line below, with no
                        // callback to b().
                        switch (type) {
                            case 1:
                                ReadyReadPresenter.this.b().onLyricsReady();
                                break;
                            case 2:
                                ReadyReadPresenter.this.b().onBgmReady();
                                break;
                            case 3:
                                ReadyReadPresenter.this.b().onModelReady();
                                break;
                        }
                        cn.droidlover.xdroidmvp.f.b_2.b("TTTTTT", "下载完成！！！！！", new Object[0]);
                    }
                });

    }
}
