/*
 * Issues four encrypted requests for the reading-aloud screen and passes each parsed result back
 * through b(). Each method follows the same path. It builds a submit object and serializes it with
 * Gson. It passes the JSON through AppUtils.encryptString and sends the encrypted string to a call
 * on ApiClient.getService(). It then composes three transformers and subscribes with an anonymous
 * a_2 whose onNext casts the Object to the expected result type. A status of "1" counts as
 * success. The last three methods show a LoadingUtils indicator before the request and dismiss it
 * both in the result handler and in the override of a.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.PoetryTypeResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadingPartResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.WalletNoticeResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ReadingPartSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.UnBoundMode;
import com.zalredor.saidthetree.mvp.ui.activity.ReadingAloudActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.util.List;

public class ReadingAloudPresenter extends cn.droidlover.xdroidmvp.mvp.h<ReadingAloudActivity> {

    public void loadWalletNotice() {
        // Both wallet requests wrap the stored user id and login pfkey. These are read from
        // UserPreferences when the method runs, so they match whoever is logged in at that moment.
        UnBoundMode request = new UnBoundMode(new UnBoundMode.DataBean(
                UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        String jsonString = new Gson().toJson(request);
        String submitString = AppUtils.encryptString(jsonString);
        ApiClient.getService().getWalletNotice(submitString).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).
                compose(b().l()).subscribe(new cn.droidlover.xdroidmvp.g.a_2() {
            @Override public void onNext(Object o) {
                handleResult((WalletNoticeResult) o);
            }

            public void handleResult(WalletNoticeResult result) {
                // Any status other than "1" still reaches showWalletNotice, with null. The
                // override of a does the same, so the screen gets a notice call on every path.
                if ("1".equals(result.getStatus())) {
                    ReadingAloudPresenter.this.b().showWalletNotice(result);
                } else {
                    ReadingAloudPresenter.this.b().showWalletNotice(null);
                }
            }

            @Override protected void a(cn.droidlover.xdroidmvp.g.d_2 e) {
                ReadingAloudPresenter.this.b().showWalletNotice(null);
                cn.droidlover.xdroidmvp.f.b_2.b("onFail", e.getMessage(), new Object[0]);
            }
        });
    }

    public void loadWalletStatus(Activity activity) {
        // Unlike loadWalletNotice, this request shows a loading indicator on the given activity.
        // Both the handler and the override of a dismiss it, so the indicator closes on success
        // and on failure.
        LoadingUtils.show(activity);
        UnBoundMode request = new UnBoundMode(new UnBoundMode.DataBean(
                UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        String jsonString = new Gson().toJson(request);
        String submitString = AppUtils.encryptString(jsonString);
        ApiClient.getService().submitWalletRead(submitString).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).
                compose(b().l()).subscribe(new cn.droidlover.xdroidmvp.g.a_2() {
            @Override public void onNext(Object o) {
                handleResult((BaseResult) o);
            }

            public void handleResult(BaseResult result) {
                // Dismissal comes first, so the indicator closes whatever the status. Nothing from
                // this result is forwarded to b().
                LoadingUtils.dismiss();
                // 状态结果暂未处理
                "1".equals(result.getStatus());
            }

            @Override protected void a(cn.droidlover.xdroidmvp.g.d_2 e) {
                LoadingUtils.dismiss();
                cn.droidlover.xdroidmvp.f.b_2.b("onFail", e.getMessage(), new Object[0]);
            }
        });
    }

    // 请求诗篇类型
    public void loadPoetryTypes(Activity activity) {
        LoadingUtils.show(activity);
        // The wrapper carries a null body because the type list request sends no parameters. It is
        // still serialized and encrypted like the others.
        RequestWrapper request = new RequestWrapper<>(null);
        String jsonString = new com.google.gson.Gson().toJson(request);
        String submitString = AppUtils.encryptString(jsonString);
        ApiClient.getService().getPoetryTypes(submitString).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).
                compose(b().l()).subscribe(new cn.droidlover.xdroidmvp.g.a_2() {
            @Override public void onNext(Object o) {
                handleResult((PoetryTypeResult) o);
            }

            public void handleResult(PoetryTypeResult result) {
                LoadingUtils.dismiss();
                // Only a "1" status builds the tabs. Any other status just dismisses the indicator
                // and leaves the tabs as they were.
                if ("1".equals(result.getStatus())) {
                    List<PoetryTypeResult.RowsBean> typeList = result.getRows();
                    ReadingAloudPresenter.this.b().setupTypeTabs(typeList);
                }
            }

            @Override protected void a(cn.droidlover.xdroidmvp.g.d_2 e) {
                LoadingUtils.dismiss();
                // The code 1 separates this failure from loadReadingParts, which passes 2 to the
                // same showLoadState.
                ReadingAloudPresenter.this.b().showLoadState(e, 1);
                cn.droidlover.xdroidmvp.f.b_2.b("onFail", e.getMessage(), new Object[0]);
            }
        });
    }

    // 请求诗篇片段
    public void loadReadingParts(Activity activity, final String pageNum, final String pageSize, String category,
                                 String keyword, String sortBy) {
        // pageNum and pageSize are captured as final strings so the subscriber can read them. Both
        // must also parse as integers, and pageSize must be above zero, because the handler
        // converts them with Integer.parseInt and divides by the size.
        LoadingUtils.show(activity);
        ReadingPartSubmit readingPartSubmit = new ReadingPartSubmit(pageNum, pageSize, category, keyword, sortBy);
        RequestWrapper<ReadingPartSubmit> request = new RequestWrapper<>(readingPartSubmit);
        String jsonString = new com.google.gson.Gson().toJson(request);
        String submitString = AppUtils.encryptString(jsonString);
        ApiClient.getService().getReadingParts(submitString).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).
                compose(b().l()).subscribe(new cn.droidlover.xdroidmvp.g.a_2() {
            @Override public void onNext(Object o) {
                handleResult((ReadingPartResult) o);
            }

            public void handleResult(ReadingPartResult result) {
                LoadingUtils.dismiss();
                if ("1".equals(result.getStatus())) {
                    List<ReadingPartResult.RowsBean> dataList = result.getRows();
                    int size = Integer.parseInt(pageSize);
                    int total = result.getTotal();
                    // Ceiling division gives the page count. A total of 25 with size 10 gives (25
                    // + 9) / 10 = 3, a total of 20 gives 29 / 10 = 2, and a total of 0 gives 0.
                    int currentPageTotal = (total + size - 1) / size;
                    // The requested page number is parsed again here and sent alongside the page
                    // count, so the screen knows where it is.
                    ReadingAloudPresenter.this.b().showPoemPage(dataList, Integer.parseInt(pageNum), currentPageTotal);
                }
            }

            @Override protected void a(cn.droidlover.xdroidmvp.g.d_2 e) {
                LoadingUtils.dismiss();
                ReadingAloudPresenter.this.b().showLoadState(e, 2);
                cn.droidlover.xdroidmvp.f.b_2.b("onFail", e.getMessage(), new Object[0]);
            }
        });
    }
}
