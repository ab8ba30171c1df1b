/*
 * Shows reading pieces in a two-column list, filtered by a row of type tabs. a(Bundle) builds the
 * list first, then asks the presenter for types and a wallet notice. The public methods
 * setupTypeTabs, showPoemPage, showLoadState and showWalletNotice take the loaded results into the
 * views. selectedTypeId and allTypeId are shared by tab clicks, refresh, paging and onResume, so
 * each reload keeps the current filter. Tapping an item checks permissions, network and login in
 * that order before it opens ReadyReadActivity.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.ReadingPartAdapter;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.presenter.ReadingAloudPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.PoetryTypeResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadingPartResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.WalletNoticeResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.GridSpacingDecoration;
import com.zalredor.saidthetree.widget.TextImageView;

import java.util.List;

/**
 * @desc :诗词朗读
 */

public class ReadingAloudActivity extends XActivity implements View.OnClickListener {

    /**
     * Rows per page, sent to the presenter as a string.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.btnLeft)
    TextImageView mBtnLeft;
    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;
    @BindView(R.id.btnRight)
    TextImageView mBtnRight;
    @BindView(R.id.tool_bar)
    LinearLayout mToolBar;
    @BindView(R.id.sort_scrollview)
    HorizontalScrollView mScrollview;
    @BindView(R.id.reading_recycler)
    XRecyclerView mReadingRecycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.empty_view)
    FrameLayout mEmptyView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * Id of the tab last clicked. It stays empty until a click, and refresh and onResume test for
     * that.
     */
    private String selectedTypeId;
    /**
     * Id of the first tab, the all-types entry that setupTypeTabs inserts. loadByType sends an
     * empty type filter when the selection matches it.
     */
    private String allTypeId;
    private ReadingPartAdapter adapter;
    /**
     * Every entry must be granted before an item opens; filled in a(Bundle) before setupRecycler
     * registers the item click that reads it.
     */
    private String[] permissions;
    /**
     * Guards against a duplicate load on the first onResume after creation, which would repeat the
     * loads a(Bundle) has just started.
     */
    private boolean skipResume = false;
    //底部Footer
    private RecycleLoadMoreFooter footer;

    @Override
    public int a() {
        return R.layout.activity_reading_aloud;
    }

    @Override
    public Object b() {
        return newPresenter();
    }

    /**
     * setupRecycler runs before any loading starts, so adapter and footer exist by the time a page
     * reaches showPoemPage.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        mBtnLeft.setImageResource(R.mipmap.tab_return_white);
        mBtnLeft.setOnClickListener(this);
        mToolbarTitle.setText(R.string.reading_title);
        mBtnRight.setImageResource(R.mipmap.poem_search_white);
        mBtnRight.setOnClickListener(this);
        permissions=new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,//外部存储写入
                Manifest.permission.READ_EXTERNAL_STORAGE,//外部存储读取
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS
                };
        setupRecycler();
        ((ReadingAloudPresenter) d()).loadPoetryTypes(this);
        // Set here so the onResume that follows creation clears the flag instead of reloading.
        skipResume = true;
        ((ReadingAloudPresenter) d()).loadWalletNotice();
    }

    /**
     * Builds the grid, the item click handling, refresh and paging callbacks, the header and the
     * footer. The adapter and its click handler are created only while adapter is null. The
     * refresh listener, spacing decoration, paging callback, header and footer are added again on
     * every call.
     */
    private void setupRecycler() {
        if (adapter == null) {
            // Two columns, scrolling vertically; the spacing decoration below is also given a span
            // of 2.
            mReadingRecycler.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
            adapter = new ReadingPartAdapter(this);
            adapter.a(new c_2<ReadingPartResult.RowsBean, ReadingPartAdapter.ViewHolder>() {
                @Override
                @SuppressLint("CheckResult")
                public void a(int position, final ReadingPartResult.RowsBean item, int viewType, ReadingPartAdapter.ViewHolder holder) {
                    // Requests all the permissions at once and gets back one Boolean. If it is
                    // granted, the network is checked next, and then the user id. Example:
                    // granted, online, but an empty user id gives a toast and the login screen
                    // instead of ReadyReadActivity.
                    ReadingAloudActivity.this.g().b(permissions)
                            .subscribe(new Consumer() {
                                @Override
                                public void accept(Object o) {
                                    onPermissionResult((Boolean) o);
                                }

                                public void onPermissionResult(Boolean aBoolean) {
                                    if(aBoolean){
                                        if(NetworkUtils.isNetworkAvailable(ReadingAloudActivity.this.a)){
                                            if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                                                ToastUtils.showShort(R.string.no_login_message);
                                                LoginActivity.startActivity(ReadingAloudActivity.this.a);
                                            } else {
                                                // Passes the item's id, content, title and source,
                                                // plus a URL built from its image path.
                                                ReadyReadActivity.start(ReadingAloudActivity.this, item.getId(), item.getContent(), item.getTitle(), item.getSource(), StringUtils.buildTreeTalkUrl(item.getImgurl()));
                                            }
                                        }else {
                                            ToastUtils.showShort(R.string.app_no_connect);
                                        }
                                    }else{
                                        ToastUtils.showLong(R.string.permission_massage);
                                    }

                                }
                            });

                }
            });
        }
        //设置刷新控件
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mReadingRecycler.a();
            }
        });
        mReadingRecycler.addItemDecoration(new GridSpacingDecoration(AppUtils.getDimensionPixelSize2(R.dimen.x16), 2));
        mReadingRecycler.setAdapter(adapter);
        // The no-argument a() reloads page 1 of the current type; a(int) loads the given page with
        // the current filter.
        mReadingRecycler.a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                if(NetworkUtils.isNetworkAvailable(ReadingAloudActivity.this.a)){
                    // Before any tab is clicked selectedTypeId is empty, so the all-types id is
                    // used, and the reload then sends an empty filter.
                    if (TextUtils.isEmpty(selectedTypeId)) {
                        selectedTypeId = allTypeId;
                    }
                    loadByType(selectedTypeId);
                }else {
                    ToastUtils.showShort(R.string.app_no_connect);
                    // When offline, loadByType is skipped, and it is what normally stops the
                    // refresh spinner, so the spinner is stopped here instead.
                    mSwipeLayout.setRefreshing(false);
                }
                b_2.b("\u5237\u65b00000000000");
            }

            @Override
            public void a(int page) {
                // Page and PAGE_SIZE go as strings; for example, page 3 sends "3" and "10" with
                // selectedTypeId as the type.
                ReadingAloudPresenter p = (ReadingAloudPresenter) ReadingAloudActivity.this.d();
                p.loadReadingParts(ReadingAloudActivity.this.a, "" + page, "" + PAGE_SIZE, selectedTypeId, "", UserPreferences.getUserId());
            }
        });
        // Inflated with the recycler as parent but not attached, so the header's own layout params
        // are kept when it is added below.
        View headerView = LayoutInflater.from(a).inflate(R.layout.view_empty_margin, mReadingRecycler, false);
        mReadingRecycler.a(headerView);
        footer = new RecycleLoadMoreFooter(a);
        mReadingRecycler.d(footer);
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.tool_bar).a();
    }

    public ReadingAloudPresenter newPresenter() {
        return new ReadingAloudPresenter();
    }

    public static void start(Activity activity) {
        a_2.a(activity).a(ReadingAloudActivity.class).a();
    }

    /**
     * Only the back and search buttons register this listener in a(Bundle); any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.btnRight:
                openSearch();
                break;
            default:
                break;
        }
    }

    //打开搜索
    private void openSearch() {
        PoemSearchActivity.start(a);
    }

    //创建每个part tab
    public void setupTypeTabs(final List<PoetryTypeResult.RowsBean> types) {
        types.add(0, new PoetryTypeResult.RowsBean("", getString(R.string.all_msg)));
        int size = types.size();
        if (size > 0) {
            RadioGroup group = new RadioGroup(this);
            group.setOrientation(LinearLayout.HORIZONTAL);
            RadioButton radio;
            for (int i = 0; i < size; i++) {
                allTypeId = types.get(0).getId();
                radio = new RadioButton(this);
                radio.setBackgroundResource(R.drawable.selector_reading_type);
                radio.setText(types.get(i).getName());
                LinearLayout.LayoutParams params;
                radio.setGravity(Gravity.CENTER);
                radio.setTextColor(getResources().getColorStateList(R.color.slector_reading_color));
                radio.setTextSize(15f);
                // Button ids are list indexes 0 to size-1, which group.check(0) relies on to
                // select the all-types tab.
                radio.setId(i);
                radio.setPadding(AppUtils.getDimensionPixelSize2(R.dimen.x18), AppUtils.getDimensionPixelSize2(R.dimen.y6),
                        AppUtils.getDimensionPixelSize2(R.dimen.x18), AppUtils.getDimensionPixelSize2(R.dimen.y6));
                // An empty drawable hides the radio circle, so only the background selector shows
                // which tab is checked.
                radio.setButtonDrawable(new BitmapDrawable());
                // The click reads types at this index later, so the list must keep its order after
                // this method returns.
                final int finalI = i;
                radio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedTypeId = types.get(finalI).getId();
                        loadByType(selectedTypeId);
                    }
                });
                group.addView(radio);
                // Params exist only after addView; RadioGroup supplies LinearLayout params, which
                // are adjusted and set again.
                params = (LinearLayout.LayoutParams) radio.getLayoutParams();
                params.gravity = Gravity.CENTER;
                // The first tab gets a wider left margin (x34 instead of x16) to inset the whole
                // row.
                if (i == 0) {
                    params.setMargins(AppUtils.getDimensionPixelSize2(R.dimen.x34), 0, AppUtils.getDimensionPixelSize2(R.dimen.x16), 0);
                } else {
                    params.setMargins(AppUtils.getDimensionPixelSize2(R.dimen.x16), 0, AppUtils.getDimensionPixelSize2(R.dimen.x16), 0);
                }
                radio.setLayoutParams(params);
            }
            // HorizontalScrollView takes a single child; showLoadState reloads types only while it
            // has none.
            mScrollview.addView(group);
            group.check(0);
            ReadingAloudPresenter p = (ReadingAloudPresenter) d();
            // First page of all types, sent with an empty type filter.
            p.loadReadingParts(this, "1", "10", "", "", UserPreferences.getUserId());
        }
    }

    //切换诗词tab
    private void loadByType(String typeID) {
        if (adapter != null) {
            adapter.b();
        }
        if (TextUtils.equals(allTypeId, typeID)) {
            ((ReadingAloudPresenter) d()).loadReadingParts(this, "1", "" + PAGE_SIZE, "", "", UserPreferences.getUserId());
        } else {
            ((ReadingAloudPresenter) d()).loadReadingParts(this, "1", "" + PAGE_SIZE, typeID, "", UserPreferences.getUserId());
        }
        mSwipeLayout.setRefreshing(false);
    }

    //获取诗词
    public void showPoemPage(List<ReadingPartResult.RowsBean> rowsBeen, int page, int pages) {
        // An empty list shows the empty view and leaves the adapter alone; a null list passes this
        // check and reaches the adapter.
        if (rowsBeen != null && rowsBeen.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mTvEmpty.setText(R.string.no_data_msssage);
            return;
        }
        footer.setFinishLodingMsg(null);
        mEmptyView.setVisibility(View.GONE);
        // Page 1 goes to adapter.a and later pages to adapter.b; for example, page 2 of 5 calls b
        // with the new rows.
        mReadingRecycler.a(page, pages);
        if (page > 1) {
            adapter.b(rowsBeen);
        } else {
            adapter.a(rowsBeen);
        }
    }

    /**
     * Reloads page 1 of the selected tab when the screen comes back. The first resume after
     * creation only clears skipResume, and nothing reloads while no tab has been clicked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //第一次进来不执行
        if (!skipResume && !TextUtils.isEmpty(selectedTypeId)) {
            loadByType(selectedTypeId);
        } else {
            skipResume = false;
        }
    }

    //显示加载状态
    public void showLoadState(d_2 xState, final int state) {
        // A null state, or a code other than 3 or 1, leaves the views unchanged.
        if(null != xState) {
            switch (xState.a()) {
                // Code 3 shows the no-data message and passes 0, 0 to the recycler.
                case 3:
                    footer.setFinishLodingMsg("");
                    mEmptyView.setVisibility(View.VISIBLE);
                    mTvEmpty.setText(R.string.no_data_msssage);
                    mReadingRecycler.a(0, 0);
                    break;
                case 1:
                    mEmptyView.setVisibility(View.VISIBLE);
                    mTvEmpty.setText(R.string.no_data_click_refresh);
                    // The retry uses the captured state: 1 reloads types only if no tabs exist
                    // yet, 2 reloads the current tab, and any other value does nothing. Each call
                    // sets a new listener in place of the old one.
                    mEmptyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (state == 1 && mScrollview.getChildCount() == 0) {
                                ((ReadingAloudPresenter) d()).loadPoetryTypes(ReadingAloudActivity.this);
                            } else if (state == 2) {
                                loadByType(selectedTypeId);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 显示充值提示
     *
     * @param walletNoticeResult 提示实体类
     */
    public void showWalletNotice(WalletNoticeResult walletNoticeResult) {
        // The dialog appears only if the notice is non-blank and the application's visible flag is
        // set. The dismiss button clears that flag, so later notices stay hidden until the flag is
        // set again.
        if (walletNoticeResult != null) {
            //提示dialog
            String notice = AppUtils.emptyIfBlank(walletNoticeResult.getDescribes());
            if (!StringUtils.isEmpty((CharSequence) notice) && BaseApplication.getInstance().isAppVisible()) {
                showWalletDialog(notice);
            }
        }
    }

    /**
     * 提示dialog
     */
    private void showWalletDialog(String notice) {
        // Not cancelable, so only the two buttons close it; the views are looked up in the
        // inflated layout after show().
        final AlertDialog alertDialog = new AlertDialog.Builder(a, R.style.wallet_dialog).create();
        View view = View.inflate(a, R.layout.dialog_wallet_notice, null);
        alertDialog.setView(view);
        alertDialog.setCancelable(false);//不可取消
        alertDialog.show();
        TextView dialogWalletNoticeTitleTv = (TextView) view.findViewById(R.id.dialog_wallet_notice_title_tv);
        final CheckBox dialogWalletNoticeCb = (CheckBox) view.findViewById(R.id.dialog_wallet_notice_cb);
        Button dialogWalletNoticeBtConfirm = (Button) view.findViewById(R.id.dialog_wallet_notice_bt_confirm);
        Button dialogWalletNoticeBtForget = (Button) view.findViewById(R.id.dialog_wallet_notice_bt_forget);
        dialogWalletNoticeTitleTv.setText(notice);
        dialogWalletNoticeBtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Confirm closes the dialog and opens RechargeCenterActivity.
                RechargeCenterActivity.start(a);
            }
        });
        dialogWalletNoticeBtForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                BaseApplication.getInstance().setAppVisible(false);
            }
        });
        dialogWalletNoticeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Disabling the box on its first check means loadWalletStatus is requested at
                    // most once per dialog, and the box cannot be unchecked.
                    dialogWalletNoticeCb.setEnabled(false);
                    ((ReadingAloudPresenter) d()).loadWalletStatus(a);
                }
            }
        });
    }

}
