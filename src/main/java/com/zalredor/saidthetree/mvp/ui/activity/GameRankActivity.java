/*
 * Shows a game leaderboard: a paged list of ranked users plus a row with the current user's own
 * rank, nickname, count and avatar, over a background image passed in when the screen is started.
 * a(Bundle) sets up the list, its loading and state views and its refresh and load-more listener,
 * then reads the extras. onResume, the listener and the retry button all issue the same
 * loadGameRank request with page size 10. showRankData fills the user's row and hands a page of
 * users to the adapter, while handleResult turns a non-success result code into what the state
 * view shows.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.GameRankAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.GameRankResult;
import com.zalredor.saidthetree.mvp.presenter.GameRankPresenter;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.StateView;

/**
 * 游戏排行榜
 *
 */

public class GameRankActivity extends XActivity<GameRankPresenter> {

    @BindView(R.id.iv_game_bg)
    ImageView ivGameBg;
    @BindView(R.id.recycler_game_rank)
    XRecyclerContentLayout recyclerGameRank;
    @BindView(R.id.tv_my_rank)
    TextView tvMyRank;
    @BindView(R.id.iv_my_avator)
    ImageView ivMyAvator;
    @BindView(R.id.tv_my_nick_name)
    TextView tvMyNickName;
    @BindView(R.id.tv_my_coin_num)
    TextView tvMyCoinNum;
    /**
     * Created once in initRecyclerView; handleResult writes its messages and retry button into it.
     */
    private StateView stateView;
    public GameRankAdapter gameRankAdapter;
    /**
     * Footer inflated in initRecyclerView and passed to the list there; case 3 of handleResult
     * passes it to the list again.
     */
    private View footView;
    private String gameBgImage;
    /**
     * Avatar URL from the start extras, given to the image loader in showRankData as it came,
     * without buildTreeTalkUrl, unlike the background.
     */
    private String userAvatar;

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public int a() {
        return R.layout.activity_game_rank;
    }

    @Override
    public GameRankPresenter b() {
        return createPresenter();
    }


    @Override
    public void a(Bundle savedInstanceState) {
        // initRecyclerView reads no extras, so it can run before them; it has to finish before
        // onResume issues the first load.
        initRecyclerView();
        // Keys "gameBgImg" and "userAvatar" must match the ones written by start.
        gameBgImage = getIntent().getStringExtra("gameBgImg");
        userAvatar = getIntent().getStringExtra("userAvatar");
        //游戏背景
        d_2.a().a(ivGameBg, StringUtils.buildTreeTalkUrl(gameBgImage), null);
    }


    /**
     * Runs after creation and on every return to the foreground, so coming back always asks for
     * page 1 again. With page 1, showRankData takes its first-page branch rather than the
     * later-page one. The request is sent before super.onResume().
     */
    @Override
    protected void onResume() {
        //重新获取排行数据
        d().loadGameRank(a, 1, 10, UserPreferences.getUserId(),
                UserPreferences.getLoginPfkey());
        super.onResume();
    }

    /**
     * A null result is ignored. Codes 1, 3 and 4 have their own branches. Default sits before case
     * 3 here, but Java matches case labels regardless of their order, so code 3 never falls into
     * default. Codes 1, 4 and default each end with recyclerGameRank.b().
     */
    public void handleResult(cn.droidlover.xdroidmvp.g.d_2 result) {
        if (result != null) {
            String msg = result.getMessage();
            switch (result.a()) {
                // Code 1 shows a network error with a retry button whose listener requests page 1,
                // size 10, with the current user id and login key.
                case 1:
                    stateView.setMsg("网络异常");
                    stateView.setButtonMsg("点击重试");
                    stateView.setRelodingVisibility(View.VISIBLE);
                    stateView.setRelodingClickListener(new StateView.ReloadListener() {
                        @Override
                        public void onReload() {
                            d().loadGameRank(a, 1, 10, UserPreferences.getUserId(),
                                    UserPreferences.getLoginPfkey());
                        }
                    });
                    recyclerGameRank.b();
                    break;
                // Code 4 and default show the same text, since msg was read from
                // result.getMessage().
                case 4:
                    stateView.setMsg(msg);
                    recyclerGameRank.b();
                    break;
                default:
                    stateView.setMsg(result.getMessage());
                    recyclerGameRank.b();
                    break;
                // Code 3 passes the footer to the list again, calls the adapter's b() with no
                // argument and refreshes the whole adapter before recyclerGameRank.f().
                case 3:
                    recyclerGameRank.getRecyclerView().b(footView);
                    gameRankAdapter.b();
                    gameRankAdapter.notifyDataSetChanged();
                    recyclerGameRank.f();
                    break;
            }
        }
    }

    /**
     * Adapter and state view are each created only when null, so a repeat call reuses them. The
     * listener's no-argument method always asks for page 1 and the int one for the page it is
     * given, both with limit 10 and the stored user id and login key.
     */
    private void initRecyclerView() {
        recyclerGameRank.getRecyclerView().a(a);
        if (gameRankAdapter == null) {
            gameRankAdapter = new GameRankAdapter(a);
        }
        recyclerGameRank.getRecyclerView().setAdapter(gameRankAdapter);
        recyclerGameRank.getRecyclerView().c(R.color.transparent, R.dimen.x10);
        recyclerGameRank.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                d().loadGameRank(a, 1, 10, UserPreferences.getUserId(),
                        UserPreferences.getLoginPfkey());
            }

            @Override
            public void a(int page) {
                d().loadGameRank(a, page, 10, UserPreferences.getUserId(),
                        UserPreferences.getLoginPfkey());
            }
        });

        if (stateView == null) {
            stateView = new StateView(a);
        }
        recyclerGameRank.b(stateView);
        recyclerGameRank.a(
                View.inflate(a, R.layout.view_loading, null));
        recyclerGameRank.c();
        recyclerGameRank.getRecyclerView().b();
        recyclerGameRank.getRecyclerView().setRefreshEnabled(true);
        // Passing false inflates the footer with the container's layout params but leaves it
        // unattached; the call below hands it to the list.
        footView = LayoutInflater.from(a).inflate(R.layout.main_comment_foot_view, recyclerGameRank, false);
        recyclerGameRank.getRecyclerView().b(footView);
    }

    public GameRankPresenter createPresenter() {
        return new GameRankPresenter();
    }

    /**
     * Stores both values under the keys a(Bundle) reads back, then starts this activity.
     */
    public static void start(Activity activity, String gameBgImg, String userAvatar) {
        a_2.a(activity).a("gameBgImg", gameBgImg).a("userAvatar", userAvatar).a(GameRankActivity.class).a();
    }

    /**
     * Rank text is cut at the first dot: "12.0" has its dot at index 2 and shows as "12", ".5"
     * shows as an empty string, and a null or empty rank clears the view. An empty or null
     * getRightnum value shows "0". Page and limit go to the list before f(). Page 1 or lower hands
     * users to the adapter's a(); any higher page hands them to b().
     */
    public void showRankData(GameRankResult.RowsBean rankData, int page, int limit) {
        String rank = rankData.getRank();
        if (TextUtils.isEmpty(rank)) {
            tvMyRank.setText("");
        } else if (rank.contains(".")) {
            tvMyRank.setText("" + rank.substring(0, rank.indexOf(".")));
        } else {
            tvMyRank.setText("" + rank);
        }

        tvMyNickName.setText(UserPreferences.getNickName());
        if (TextUtils.isEmpty(rankData.getRightnum())) {
            tvMyCoinNum.setText("0");
        } else {
            tvMyCoinNum.setText(rankData.getRightnum());
        }
        d_2.a().a(ivMyAvator, userAvatar,
                new e.a_2(cn.droidlover.xdroidmvp.a_2.j, cn.droidlover.xdroidmvp.a_2.j,
                        new cn.droidlover.xdroidmvp.d.a_2(a)));

        recyclerGameRank.getRecyclerView().a(page, limit);
        recyclerGameRank.f();
        if (page > 1) {
            gameRankAdapter.b(rankData.getUsers());
        } else {
            gameRankAdapter.a(rankData.getUsers());
        }
    }

    /**
     * Only the back icon is bound, and it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Registers a CountItem callback tied to this activity that finishes it when the event's count
     * equals 10009.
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
}
