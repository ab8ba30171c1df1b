/*
 * Shows a paged list of one author's readings below a header with the author's photo, name,
 * nickname and total count. start() packs the author details into an intent bundle, and a(Bundle)
 * reads them back, builds the list and issues the first load. Every load goes through
 * PersonReadPresenter.loadPersonRead with a page number and a page size of "10", from first setup,
 * pull-to-refresh, load-more, retry and resume. showData and showError are the public entry points
 * that update the adapter, the header count, the footer and the list's state views.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.annotation.SuppressLint;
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
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.PersonReadAdapter;
import com.zalredor.saidthetree.mvp.presenter.PersonReadPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.PersonReadResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.StateView;
import com.zalredor.saidthetree.widget.TextImageView;

public class PersonReadActivity extends XActivity {

    @BindView(R.id.btnLeft)
    TextImageView mBtnLeft;
    @BindView(R.id.recycler_layout)
    XRecyclerContentLayout mRecyclerLayout;

    private StateView mStateView;
    private PersonReadAdapter mAdapter;
    private View mEmptyView;
    private RecycleLoadMoreFooter mLoadMoreFooter;
    private String mPoemsId;
    private String mAuthorUserId;
    private String mUserImg;
    private String mUserName;
    private String mNickname;
    private PersonHeadView mHeadView;
    /**
     * These five permissions are asked for together before a share is opened.
     */
    private String[] mPermissions;
    /**
     * True only between the first load in a(Bundle) and the next onResume, so that resume does not
     * repeat the page-1 request just sent.
     */
    private boolean mSkipNextResume = false;

    @Override
    public int a() {
        return R.layout.activity_person_read;
    }

    @Override
    public Object b() {
        return newPresenter();
    }

    @Override
    public void a(Bundle bundle) {
        // The key must match the one start() writes. Without this bundle no list setup or first
        // load happens, but the back button below is still wired.
        Bundle extraBundle = getIntent().getBundleExtra("presonread_activity");
        if (extraBundle != null) {
            this.mPoemsId = "";
            mAuthorUserId = extraBundle.getString("authorUserId");
            mNickname = extraBundle.getString("nickname");
            mUserImg = extraBundle.getString("userimg");
            mUserName = extraBundle.getString("username");

            // Setup must come before the load so that the adapter, state view, footer and header
            // exist before showData or showError use them.
            setupRecycler();

            ((PersonReadPresenter) d()).loadPersonRead("1", "10", mPoemsId, mAuthorUserId, UserPreferences.getUserId());
            mSkipNextResume = true;
        }
        mPermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS
        };

        mBtnLeft.setImageResource(R.mipmap.tab_return_black);
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    private void setupRecycler() {

        mRecyclerLayout.getRecyclerView().a(this);

        // The adapter and its child-click listener are built only once and reused on later setup
        // calls, while the refresh listener, footer and header below are created again each time.
        if (mAdapter == null) {
            mAdapter = new PersonReadAdapter(this);

            mAdapter.a(new c_2<PersonReadResult.RowsBean, PersonReadAdapter.ViewHolder>() {
                @SuppressLint("CheckResult")
                @Override
                public void a(int position, final PersonReadResult.RowsBean item, int childId, PersonReadAdapter.ViewHolder holder) {

                    // share action
                    if (2001 == childId) {

                        // Network is checked before asking for permissions and again inside the
                        // callback, because the permission result comes back later.
                        if (NetworkUtils.isNetworkAvailable(PersonReadActivity.this.a)) {

                            PersonReadActivity.this.g().b(mPermissions).subscribe(new Consumer() {
                                @Override
                                public void accept(Object o) {
                                    Boolean granted = (Boolean) o;
                                    if (granted) {
                                        // All requested permissions are granted
                                        if (NetworkUtils.isNetworkAvailable(PersonReadActivity.this.a)) {
                                            // An empty or null user id counts as logged out, so
                                            // the user sees a message and goes to LoginActivity
                                            // instead of the detail screen.
                                            if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                                                ToastUtils.showShort(R.string.no_login_message);
                                                LoginActivity.startActivity(PersonReadActivity.this.a);
                                            } else {
                                                ReadDetailActivity.start(item.getId(), UserPreferences.getUserId(), PersonReadActivity.this, "share");
                                            }
                                        } else {
                                            ToastUtils.showShort(R.string.app_no_connect);
                                        }

                                    } else {
                                        // At least one permission is denied
                                        ToastUtils.showLong(R.string.permission_massage);

                                    }
                                }
                            });
                        } else {
                            ToastUtils.showShort(R.string.app_no_connect);
                        }

                    }

                }
            });
        }

        mRecyclerLayout.getRecyclerView().setAdapter(mAdapter);

        // Refresh always asks for page 1. Load-more sends the page it is given as a string, so
        // page 3 becomes "3".
        mRecyclerLayout.getRecyclerView().a(new XRecyclerView.b_2() {

            @Override
            public void a() {
                ((PersonReadPresenter) PersonReadActivity.this.d()).loadPersonRead("1", "10",
                        mPoemsId, mAuthorUserId, UserPreferences.getUserId());
            }

            @Override
            public void a(int page) {
                ((PersonReadPresenter) PersonReadActivity.this.d()).loadPersonRead(page + "", "10",
                        mPoemsId, mAuthorUserId, UserPreferences.getUserId());

            }
        });


        // The state view is created once and kept, so that showError can later change its message
        // and retry action.
        if (mStateView == null) {
            mStateView = new StateView(a);
        }
        mRecyclerLayout.b(mStateView);
        mRecyclerLayout.a(View.inflate(this, R.layout.view_loading, null));
        mRecyclerLayout.c();
        // A new footer replaces the field on each setup, and showData and showError set its finish
        // message.
        mLoadMoreFooter = new RecycleLoadMoreFooter(a);
        mRecyclerLayout.getRecyclerView().d(mLoadMoreFooter);
        mRecyclerLayout.getRecyclerView().setRefreshEnabled(true);

        // The empty view is kept in a field so that showError (code 3) and showData pass the same
        // instance to the recycler view.
        mEmptyView = LayoutInflater.from(a).inflate(R.layout.main_comment_emety_view,
                mRecyclerLayout, false);

        //head
        View headView = LayoutInflater.from(a).inflate(R.layout.person_read_head,
                mRecyclerLayout, false);
        // mHeadView is kept so that showData can later write the total count into mTvAll.
        mHeadView = new PersonHeadView(headView);
        mHeadView.bindData(mUserImg, mUserName, mNickname);
        mRecyclerLayout.getRecyclerView().a(headView);

    }

    /**
     * A null error is ignored, and the code from ae.a() picks the handling. Code 1 shows a network
     * message with a retry that reloads page 1. Code 3 clears the adapter and shows the empty
     * view. Code 4 and every other code show the error's own message.
     */
    public void showError(cn.droidlover.xdroidmvp.g.d_2 ae) {
        if (null != ae) {
            String msg = ae.getMessage();
            switch (ae.a()) {
                case 1:
                    mStateView.setMsg(getResources().getString(R.string.tv_network_anomaly));
                    mStateView.setButtonMsg(getResources().getString(R.string.tv_click_retry));
                    mStateView.setRelodingVisibility(View.VISIBLE);
                    mStateView.setRelodingClickListener(new StateView.ReloadListener() {
                        @Override
                        public void onReload() {
                            ((PersonReadPresenter) PersonReadActivity.this.d()).loadPersonRead("1", "10",
                                    mPoemsId, mAuthorUserId, UserPreferences.getUserId());

                        }
                    });

                    mRecyclerLayout.b();
                    break;
                case 3:

                    mLoadMoreFooter.setFinishLodingMsg("");
                    mRecyclerLayout.getRecyclerView().b(mEmptyView);
                    mAdapter.b();
                    mAdapter.notifyDataSetChanged();

                    mRecyclerLayout.f();
                    //关闭加载更多
                    mRecyclerLayout.getRecyclerView().a(0, 0);

                    break;
                case 4:
                    mStateView.setMsg(msg);
                    mRecyclerLayout.b();
                    break;
                default:
                    mStateView.setMsg(ae.getMessage());
                    mRecyclerLayout.b();
                    break;

            }

        }
    }


    @Override
    protected void k() {
        super.k();
        b.a(R.id.tool_bar).a();
    }

    public PersonReadPresenter newPresenter() {
        return new PersonReadPresenter();
    }

    public void showData(PersonReadResult result, int page, int total) {
        mLoadMoreFooter.setFinishLodingMsg(null);
        // The all_product format string is filled with the server total, so a total of 12 puts 12
        // into the header. This runs on every page, not only the first.
        mHeadView.mTvAll.setText(String.format(getString(R.string.all_product), result.getTotal()));
        // RecyclerView刷新结束
        mRecyclerLayout.getRecyclerView().a(page, total);
        mRecyclerLayout.getRecyclerView().c(mEmptyView);
        mRecyclerLayout.f();
        // Page 1 or lower goes to a(rows) and later pages go to b(rows). For example, a load-more
        // result for page 2 takes b, while a refresh or resume result for page 1 takes a.
        if (page > 1) {

            mAdapter.b(result.getRows());
        } else {
            mAdapter.a(result.getRows());
        }

    }

    /**
     * All five values go into one bundle under "presonread_activity", the same key that a(Bundle)
     * reads.
     */
    public static void start(Activity formActivity, String poemsId, String authorUserId, String userImg, String username, String nickname) {

        Bundle extraBundle = new Bundle();
        extraBundle.putString("poemsId", poemsId);
        extraBundle.putString("authorUserId", authorUserId);
        extraBundle.putString("userimg", userImg);
        extraBundle.putString("username", username);
        extraBundle.putString("nickname", nickname);

        cn.droidlover.xdroidmvp.h.a_2.a(formActivity).a(PersonReadActivity.class).a("presonread_activity", extraBundle).a();
    }

    /**
     * The class is an inner class so that bindData can use the activity's context for the image
     * options.
     */
    class PersonHeadView {

        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_nickname)
        TextView mTvNickname;
        @BindView(R.id.tv_all)
        TextView mTvAll;

        public PersonHeadView(View view) {

            b_2.a(this, view);

        }

        /**
         * The photo URL is built from headImgUrl and loaded into mIvPhoto with options made from
         * the activity context, 3 and white. Name and nickname are set as given.
         */
        private void bindData(String headImgUrl, String name, String nickname) {

            cn.droidlover.xdroidmvp.d.d_2.a().a(mIvPhoto, StringUtils.buildTreeTalkUrl(headImgUrl), new e.a_2(
                    new cn.droidlover.xdroidmvp.d.a_2(PersonReadActivity.this.a, 3, AppUtils.getColor(R.color.white))));
            mTvName.setText(name);
            mTvNickname.setText(nickname);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume reloads page 1, except the one right after a(Bundle) has just loaded it,
        // which only clears the flag.
        if (!mSkipNextResume) {
            ((PersonReadPresenter) d()).loadPersonRead("1", "10", mPoemsId, mAuthorUserId, UserPreferences.getUserId());
        } else {
            mSkipNextResume = false;
        }
    }
}
