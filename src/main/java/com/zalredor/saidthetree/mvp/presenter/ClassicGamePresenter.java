/*
 * Drives the classic quiz screen's two server round trips: fetching the questions for a course and
 * posting the player's answers. Each method serializes a submit model with Gson, logs the JSON,
 * encrypts it with AppUtils.encryptString and sends it through ApiClient's service, composing
 * three transformers before subscribing. The question request shows a loading indicator that both
 * subscriber paths dismiss. The answer request shows none, and every outcome reaches the screen
 * through showResult.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameAnswerComResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameQuestionAnswerResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.GameAnswerSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.GameQuestionAnswerSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.GameClassicActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class ClassicGamePresenter extends cn.droidlover.xdroidmvp.mvp.h<GameClassicActivity> {
    /**
     * 提交答题请求，成功后把返回的题目数据交给界面
     */
    public void submitQuestionAnswer(Activity activity, String pfkey, String courseId,String usercode) {
        // Shown before the request is built; the failure override and the result handler below
        // both dismiss it, so any new exit path has to dismiss it too.
        LoadingUtils.show(activity);
        GameQuestionAnswerSubmit questionSubmit = new GameQuestionAnswerSubmit(new GameQuestionAnswerSubmit.DataBean(courseId,
                usercode), pfkey);

        String jsonString = new Gson().toJson(questionSubmit);
        b_2.b("PGameQuestionAnswer", jsonString);
        // Only the encrypted string is passed to the service call; the plain JSON goes no further
        // than the log line above.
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
                // Status is compared as the string "1", so a null or any other status dismisses
                // the indicator and shows nothing, with no message to the user.
                if ("1".equals(result.getStatus())) {
                    ClassicGamePresenter.this.b().showQuestions(result.getRows());
                }
            }

        });
    }

    /**
     * Posts a finished answer set without showing a loading indicator, so neither path below has
     * one to dismiss.
     */
    public void submitAnswer(Activity context, GameAnswerSubmit submitMode) {
        String jsonString = new Gson().toJson(submitMode);
        b_2.b("PCommiteQuestAnswer - + -", jsonString);
        String requestEntityEncrypt = AppUtils.encryptString(jsonString);
        ApiClient.getService().getGameAnswerComment(requestEntityEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(this.b().l()).subscribe(new a_2() {
            @Override
            protected void a(d_2 e) {
                // Failure reports zero coins and zero score, the same values as a non-"1" status,
                // so showResult is called whatever the outcome.
                ClassicGamePresenter.this.b().showResult(0, 0);
                b_2.b("onFail", e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleAnswerResult((GameAnswerComResult) o);
            }

            public void handleAnswerResult(GameAnswerComResult result) {
                if ("1".equals(result.getStatus())) {
                    // Awardcoin is passed first and score second; showResult's parameter order has
                    // to match.
                    ClassicGamePresenter.this.b().showResult(result.getAwardcoin(), result.getScore());
                } else {
                    ClassicGamePresenter.this.b().showResult(0, 0);
                }
            }

        });
    }
}
