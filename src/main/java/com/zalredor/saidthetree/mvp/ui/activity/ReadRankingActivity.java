/*
 * Shows a paged list of ranked users for the poem id passed in the "poemsId" extra, topped by a
 * header row with the current user's avatar, name, rank and score. a(Bundle) reads the id, makes
 * the back button finish the screen, builds the list and issues the first loadRanking request.
 * showRankingResult and handleLoadState then take the outcome and update the header, the list and
 * the empty and error views. The recycler's two callbacks either repeat the first request or ask
 * for a given page. Tapping a row opens PersonReadActivity when the network is up, and a CountItem
 * event whose count is 10009 closes the screen.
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

import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.e.b_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.ReadRinkingAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadRankingResult;
import com.zalredor.saidthetree.mvp.presenter.ReadRankingPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.StateView;
import com.zalredor.saidthetree.widget.TextImageView;

public class ReadRankingActivity extends XActivity<ReadRankingPresenter> {

    @BindView(R.id.btnLeft)
    TextImageView mBtnLeft;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;

    private ReadRinkingAdapter adapter;
    //used in handleLoadState
    private StateView stateView;
    //poems id
    private String poemsId;
    private RankingHeadView rankingHeadView;
    //recycler empty view
    private View emptyView;
    private RecycleLoadMoreFooter loadMoreFooter;

    @Override
    public int a() {
        return R.layout.activity_read_ranking;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public void a(Bundle bundle) {
        // The key must match the one start() writes. Without the extra, poemsId stays null, and
        // that null goes into every loadRanking call and into PersonReadActivity.start.
        poemsId = getIntent().getStringExtra("poemsId");
        mBtnLeft.setImageResource(R.mipmap.tab_return_white);
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupRecyclerView();

        //加载数据
        d().loadRanking("1", "20", poemsId, UserPreferences.getUserId());
    }

    /** 信息列表初始化 */
    private void setupRecyclerView() {
        mXrecyclerLayout.getRecyclerView().a(this);

        // adapter and stateView are created only when still null, while the footer, empty view and
        // header are built anew on every call.
        if (adapter == null) {
            adapter = new ReadRinkingAdapter(this);
            adapter.a(new c_2<ReadRankingResult.RowsBean.UsersBean, ReadRinkingAdapter.ViewHolder>() {
                @Override
                public void a(int position, ReadRankingResult.RowsBean.UsersBean readRinkingInfo, int viewType, ReadRinkingAdapter.ViewHolder holder) {
                    // Only taps on rows of view type 2001 act. The row's user id, avatar, username
                    // and nickname go to PersonReadActivity with the current poemsId; without a
                    // network a toast is shown instead.
                    if (2001 == viewType) {
                        if (NetworkUtils.isNetworkAvailable(a)) {
                            PersonReadActivity.start(ReadRankingActivity.this, poemsId, readRinkingInfo.getUserId(),
                              readRinkingInfo.getUserimg(), readRinkingInfo.getUsername(), readRinkingInfo.getNickname());
                        } else {
                            ToastUtils.showShort(R.string.app_no_connect);
                        }
                    }
                }
            });
        }

        mXrecyclerLayout.getRecyclerView().setAdapter(adapter);
        // Both callbacks reissue loadRanking for the same poem and user. The no-argument one
        // starts again from "1", and the int one sends its pageIndex as text, so 3 becomes "3".
        mXrecyclerLayout.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                d().loadRanking("1", "20", poemsId, UserPreferences.getUserId());
            }

            @Override
            public void a(int pageIndex) {
                d().loadRanking(pageIndex + "", "20", poemsId, UserPreferences.getUserId());
            }
        });

        if (stateView == null) {
            stateView = new StateView(a);
        }
        mXrecyclerLayout.b(stateView);
        mXrecyclerLayout.a(View.inflate(this, R.layout.view_loading, null));
        mXrecyclerLayout.c();

        loadMoreFooter = new RecycleLoadMoreFooter(a);
        mXrecyclerLayout.getRecyclerView().d(loadMoreFooter);
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(true);

        //recyclerView空布局设置
        emptyView = LayoutInflater.from(a).inflate(R.layout.main_comment_emety_view, mXrecyclerLayout, false);
        //recyclerView添加HeaderView
        View headView = LayoutInflater.from(a).inflate(R.layout.read_ranking_head, mXrecyclerLayout, false);
        rankingHeadView = new RankingHeadView(headView);
        rankingHeadView.bindUserInfo();
        mXrecyclerLayout.getRecyclerView().a(headView);
    }

    @Override
    public ReadRankingPresenter b() {
        return new ReadRankingPresenter();
    }

    /**
     * Page numbers drive the branch below: a currPage of 1 or lower passes the users to adapter.a,
     * and 2 and above to adapter.b. The header is refreshed from every page.
     */
    public void showRankingResult(ReadRankingResult result, int currPage, int totalPage) {
        //remove the finished hint
        loadMoreFooter.setFinishLodingMsg(null);
        updateHeader(result);
        mXrecyclerLayout.getRecyclerView().a(currPage, totalPage);
        //content view
        mXrecyclerLayout.getRecyclerView().c(emptyView);
        mXrecyclerLayout.f();
        if (currPage > 1)
            adapter.b(result.getRows().getUsers());
        else
            adapter.a(result.getRows().getUsers());
    }

    /**
     * Only codes 3 and 4 from loadState.a() change the screen; null states and other codes return
     * without effect. Code 3 calls the adapter's b(), notifies it of a full change and hands a(0,
     * 0) to the recycler. Code 4 puts the message into stateView, the view given to the layout in
     * setupRecyclerView.
     */
    public void handleLoadState(d_2 loadState) {
        if (loadState == null)
            return;
        String message = loadState.getMessage();
        switch (loadState.a()) {
            //no data
            case 3: {
                loadMoreFooter.setFinishLodingMsg("");
                mXrecyclerLayout.getRecyclerView().b(emptyView);
                adapter.b();
                adapter.notifyDataSetChanged();
                mXrecyclerLayout.f();
                mXrecyclerLayout.getRecyclerView().a(0, 0);
                break;
            }
            case 4: {
                stateView.setMsg(message);
                mXrecyclerLayout.b();
                break;
            }
            default:
                break;
        }
    }

    private void updateHeader(ReadRankingResult result) {
        String rank = result.getRows().getRank();
        if (!TextUtils.isEmpty(rank)) {
            // Parsing as a double and then casting accepts decimal text: "12.0" and "12.7" both
            // show as 12 because the cast truncates. Non-numeric text makes parseDouble throw
            // NumberFormatException.
            int rankInt = (int) Double.parseDouble(rank);
            rankingHeadView.mTvNum.setText(rankInt + "");
        } else
            rankingHeadView.mTvNum.setText("0");

        String score = result.getRows().getScore();
        // A null or empty score shows as "0 分"; otherwise the text is used unchanged, e.g. "85.5"
        // becomes "85.5 分".
        rankingHeadView.mTvScore.setText(String.format("%s 分", TextUtils.isEmpty(score) ? "0" : score));
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.tool_bar).a();
    }

    /**
     * Stores the id under "poemsId", the key a(Bundle) reads back, so the two literals must stay
     * identical.
     */
    public static void start(String poemsId, Activity activity) {
        a_2.a(activity).a(ReadRankingActivity.class)
          .a("poemsId", poemsId)
          .a();
    }

    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem o) {
                handleEvent(o);
            }

            //事件处理
            public void handleEvent(CountItem countItem) {
                // Events with any other count leave the screen open.
                if (10009 == countItem.getCount()) {
                    finish();
                }
            }
        });
    }

    class RankingHeadView {
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.iv_ranking_photo)
        ImageView mIvRankingPhoto;
        @BindView(R.id.tv_name)
        TextView mTvName;

        private RankingHeadView(View view) {
            b_2.a(this, view);
        }

        private void bindUserInfo() {
            cn.droidlover.xdroidmvp.d.d_2.a().a(mIvRankingPhoto, StringUtils.buildTreeTalkUrl(UserPreferences.getUserAvatar()),
              new e.a_2(new cn.droidlover.xdroidmvp.d.a_2(a, 2, AppUtils.getColor(R.color.white))));
            // With no stored nickname, whether null or empty, the name falls back to "宝贝".
            mTvName.setText(TextUtils.isEmpty(UserPreferences.getNickName()) ? "宝贝" : UserPreferences.getNickName());
        }
    }
}
