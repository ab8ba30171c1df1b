/*
 * Fetches one page of the game leaderboard and hands it to the rank screen together with the
 * requested page number and a computed page count. The request goes through Gson,
 * AppUtils.encryptString and ApiClient's getGameRank with three composed transformers. On failure
 * the error object itself is passed to the screen's handleResult.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameRankResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.GameRankSubmitMode;
import com.zalredor.saidthetree.mvp.ui.activity.GameRankActivity;
import com.zalredor.saidthetree.utils.AppUtils;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class GameRankPresenter extends cn.droidlover.xdroidmvp.mvp.h<GameRankActivity> {
    /**
     * page and pageSize are captured by the anonymous subscriber and reused when the reply
     * arrives, so the page reported to the screen is the one requested, not one read from the
     * response.
     */
    public void loadGameRank(Activity context,int page, int pageSize, String type, String pfkey) {
        GameRankSubmitMode gameRankSubmitMode = new GameRankSubmitMode(new GameRankSubmitMode.DataBean(page, pageSize, type), pfkey);

        String jsonString = new Gson().toJson(gameRankSubmitMode);
        b_2.b("PGameRank", jsonString);
        String requestEntityEncrypt = AppUtils.encryptString(jsonString);
        ApiClient.getService().getGameRank(requestEntityEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(this.b().l()).subscribe(new a_2() {
            @Override
            protected void a(d_2 e) {
                GameRankPresenter.this.b().handleResult(e);
                b_2.b("onFail", e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleRankResult((GameRankResult) o);
            }

            /**
             * 排行榜数据处理，按总条数计算总页数
             */
            public void handleRankResult(GameRankResult result) {
                if ("1".equals(result.getStatus())) {
                    GameRankResult.RowsBean rows = result.getRows();
                   // Ceiling division: total 25 with pageSize 10 gives (25+9)/10 = 3 pages, total
                   // 20 gives 29/10 = 2, total 0 gives 0; pageSize must be positive, since 0
                   // throws ArithmeticException.
                   int totalPage=(result.getTotal()+pageSize-1)/pageSize;
                    GameRankPresenter.this.b().showRankData(rows,page,totalPage);
                }
            }

        });
    }

}
