/*
 * Shows a game's task list over a background image passed in at start. a(Bundle) reads the image
 * key and requests the tasks for the current user. showTasks puts a returned list into a vertical
 * RecyclerViewForScrollView and reacts to item events by claiming a task's coin reward or closing
 * the screen. loadTasks repeats the same request, and a CountItem event with count 10009 also
 * closes the screen.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.c_2;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.GameTaskAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameTaskResult;
import com.zalredor.saidthetree.mvp.presenter.GameTaskPresenter;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

import java.util.List;

/**
 * 游戏任务中心
 *
 */
public class GameTaskCenterActivity extends XActivity<GameTaskPresenter> {
    @BindView(R.id.iv_game_bg)
    ImageView ivGameBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv_game_task)
    RecyclerViewForScrollView lvGameTask;
    private String gameBgImage;
    /**
     * Created on the first showTasks call and reused by later ones.
     */
    private GameTaskAdapter gameTaskAdapter;

    @Override
    public int a() {
        return R.layout.activity_game_task_center;
    }

    @Override
    public GameTaskPresenter b() {
        return createPresenter();
    }


    @Override
    public void a(Bundle savedInstanceState) {
        gameBgImage = getIntent().getStringExtra("gameBgImg");
        // The request is sent before the background loads; both depend only on the extra read
        // above and on stored user values.
        d().loadGameTasks(a, UserPreferences.getUserId(), UserPreferences.getLoginPfkey());
        //游戏背景
        d_2.a().a(ivGameBg, StringUtils.buildTreeTalkUrl(gameBgImage), null);
    }

    public GameTaskPresenter createPresenter() {
        return new GameTaskPresenter();
    }


    /**
     * "gameBgImg" must match the key a(Bundle) reads.
     */
    public static void start(Activity activity, String gameBgImg) {
        a_2.a(activity).a("gameBgImg", gameBgImg).a(GameTaskCenterActivity.class).a();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    /**
     * Each call sets a new LinearLayoutManager, gives the list to the same adapter, reattaches it
     * and sets the item listener again. View type 2005 claims the reward for that row's id,
     * passing the login key before the user id. Type 2006 finishes the activity, and any other
     * type does nothing.
     */
    public void showTasks(List<GameTaskResult.RowsBean> taskList) {
        lvGameTask.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.VERTICAL, false));
        if (gameTaskAdapter == null) {
            gameTaskAdapter = new GameTaskAdapter(a);
        }
        gameTaskAdapter.a(taskList);
        lvGameTask.setAdapter(gameTaskAdapter);
        gameTaskAdapter.a(new c_2<GameTaskResult.RowsBean, GameTaskAdapter.ViewHolder>() {
            @Override
            public void a(int position, GameTaskResult.RowsBean rowsBean, int viewType, GameTaskAdapter.ViewHolder viewHolder) {
                if (2005 == viewType) {
                    d().claimAwardCoin(a, UserPreferences.getLoginPfkey(), UserPreferences.getUserId(), rowsBean.getId());
                } else if (2006 == viewType) {
                    finish();
                }
            }
        });
    }

    /**
     * Repeats the request made on creation, for the current user.
     */
    public void loadTasks() {
        d().loadGameTasks(a, UserPreferences.getUserId(), UserPreferences.getLoginPfkey());
    }

    /**
     * Finishes only when the event's count equals 10009.
     */
    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem countItem) {
                if (10009 == countItem.getCount()) {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean e() {
        return true;
    }
}
