/*
 * Serves the game task center: it loads the task list and claims a task's coin reward. Both calls
 * serialize a submit model with Gson, log the JSON, encrypt it with AppUtils.encryptString and
 * send it through ApiClient's service with three composed transformers. A successful claim does
 * not update the list itself; it calls loadTasks on the screen object and leaves the reload to
 * that method.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameTaskResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.GameTaskMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.GoGetAwardCoinSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.GameTaskCenterActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;

import java.util.List;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class GameTaskPresenter extends cn.droidlover.xdroidmvp.mvp.h<GameTaskCenterActivity> {
    /**
     * 任务中心
     */
    public void loadGameTasks(Activity activity,String pfkey,String tyep) {
        // Here pfkey is the DataBean's only field and tyep is the model's second argument, so the
        // argument order has to match GameTaskMode's constructor.
        GameTaskMode gameTaskMode = new GameTaskMode(new GameTaskMode.DataBean(pfkey), tyep);
        String jsonString = new Gson().toJson(gameTaskMode);
        b_2.b("PGameTask", jsonString);
        String requestEntityEncrypt = AppUtils.encryptString(jsonString);
        ApiClient.getService().getGameTask(requestEntityEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(this.b().l()).subscribe(new a_2() {
            @Override
            protected void a(d_2 e) {
                // This method never calls LoadingUtils.show, so this dismiss can only close an
                // indicator shown elsewhere.
                LoadingUtils.dismiss();
                b_2.b("onFail", e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleTasksResult((GameTaskResult) o);
            }

            /**
             * 任务列表数据处理
             */
            public void handleTasksResult(GameTaskResult result) {
                // Rows reach showTasks only when status is "1"; any other status passes nothing,
                // not even an empty list.
                if ("1".equals(result.getStatus())) {
                    List<GameTaskResult.RowsBean> rows = result.getRows();
                    GameTaskPresenter.this.b().showTasks(rows);
                }
            }

        });
    }
    /**
     * 领取奖励
     */
    public void claimAwardCoin(Activity context, String pfkey, String vscode,String usercode) {
        // vscode and usercode form the DataBean, and pfkey is the model's outer argument.
        GoGetAwardCoinSubmit tokenModePWD = new GoGetAwardCoinSubmit(new GoGetAwardCoinSubmit.DataBean(vscode,
                usercode),
                pfkey);
        String jsonString = new Gson().toJson(tokenModePWD);
        b_2.b("PGetAwardCoinSubmit", jsonString);
        String requestEntityEncrypt = AppUtils.encryptString(jsonString);
        ApiClient.getService().submitGameTaskReward(requestEntityEncrypt)
                .compose(h.d())
                .compose(h.c())
                .compose(this.b().l()).subscribe(new a_2() {
            @Override
            protected void a(d_2 e) {
                LoadingUtils.dismiss();
                b_2.b("onFail", e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleClaimResult((BaseResult) o);
            }

            /**
             * 领取成功后重新加载任务
             */
            public void handleClaimResult(BaseResult result) {
                // Only a "1" status triggers the reload; failures and other statuses call no
                // screen method and show the user no message.
                if ("1".equals(result.getStatus())) {
                    GameTaskPresenter.this.b().loadTasks();
                }
            }

        });
    }

}
