/*
 * Drives the sprint quiz screen's two server round trips: fetching the questions for a course and
 * posting the player's answers. Each method serializes a submit model with Gson, logs the JSON,
 * encrypts it with AppUtils.encryptString and sends it through ApiClient's service, composing
 * three transformers before subscribing. The question request shows a loading indicator that both
 * subscriber paths dismiss. The answer request shows none, and every outcome reaches the screen
 * through showResultDialog.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameAnswerComResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameQuestionAnswerResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.GameAnswerSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.GameQuestionAnswerSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.GameSprintActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class SprintGamePresenter extends cn.droidlover.xdroidmvp.mvp.h<GameSprintActivity> {
    /**
     * 提交答题请求，成功后把返回的题目数据交给界面
     */
    public void submitQuestionAnswer(Activity activity,String pfkey,String courseId,String usercode) {
        // Shown before the request is built; the failure override and the result handler below
        // both dismiss it, so any added exit path has to dismiss it as well.
        LoadingUtils.show(activity);
        GameQuestionAnswerSubmit questionSubmit = new GameQuestionAnswerSubmit(new GameQuestionAnswerSubmit.DataBean(courseId,
                usercode), pfkey);

        String jsonString = new Gson().toJson(questionSubmit);
        b_2.b("PGameQuestionAnswer", jsonString);
        // Only this encrypted string goes to getGameQuestionAnswer; the plain JSON is just logged.
        String requestEntityEncrypt = AppUtils.encryptString(jsonString);
        ApiClient.getService().getGameQuestionAnswer(requestEntityEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(this.b().l()).subscribe(new a_2() {
            @Override
            protected void a(d_2 e) {
                LoadingUtils.dismiss();
                ToastUtils.showShort(e.getMessage());
                b_2.b("onFail", e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                // The cast assumes the service emits a GameQuestionAnswerResult; any other type
                // would throw ClassCastException here.
                handleQuestionAnswerResult((GameQuestionAnswerResult) o);
            }

            public void handleQuestionAnswerResult(GameQuestionAnswerResult result) {
                LoadingUtils.dismiss();
                // Rows reach showGame only for status "1"; a null or other status just dismisses
                // the indicator, with no message to the user.
                if ("1".equals(result.getStatus())) {
                    SprintGamePresenter.this.b().showGame(result.getRows());
                }
            }

        });
    }
    /**
     * Posts a finished answer set without showing a loading indicator, so neither path below
     * dismisses one.
     */
    public void submitAnswer(Activity context,  GameAnswerSubmit submitMode) {
        String jsonString = new Gson().toJson(submitMode);
        b_2.b("PCommiteQuestAnswer - + -", jsonString);
        String requestEntityEncrypt = AppUtils.encryptString(jsonString);
        ApiClient.getService().getGameAnswerComment(requestEntityEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(this.b().l()).subscribe(new a_2() {
            @Override
            protected void a(d_2 e) {
                // Failure shows the dialog with zero coins and zero score, the same as a non-"1"
                // status, so the dialog appears whatever the outcome.
                SprintGamePresenter.this.b().showResultDialog(0,0);
                b_2.b("onFail", e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleAnswerResult((GameAnswerComResult) o);
            }

            public void handleAnswerResult(GameAnswerComResult result) {
                if ("1".equals(result.getStatus())) {
                    // Awardcoin is passed first and score second, so showResultDialog's parameter
                    // order has to match.
                    SprintGamePresenter.this.b().showResultDialog(result.getAwardcoin(),result.getScore());
                } else {
                    SprintGamePresenter.this.b().showResultDialog(0,0);
                }
            }

        });
    }
}
