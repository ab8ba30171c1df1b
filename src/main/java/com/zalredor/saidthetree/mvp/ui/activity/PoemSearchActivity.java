/*
 * Drives a poem search screen that switches between a history view of tappable keyword tags and
 * one result list. Each keystroke in mEdSearch starts a keyword search. The IME search key, a
 * history tag or a keyword result instead calls doSearch, which runs a poem search and saves the
 * keyword to history. The public show methods draw tags, results and error states, and
 * d().searchType is set before every request so that showKeyWordList can drop a late keyword
 * reply. The activity's own searchType field is separate and only records which request to retry
 * after a retryable error.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.PoemKeySearchAdapter;
import com.zalredor.saidthetree.adapter.PoemSearchAdapter;
import com.zalredor.saidthetree.mvp.presenter.PoemSearchPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.PoemKeyWordResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadingPartResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen with two states: the history area (tags in mFrameLayer) and one result list
 * (mChangeRecycler) shared by two adapters. Typing shows keyword results, and submitting shows
 * poem results. The presenter's searchType carries the request tag: "1" for keyword search and "2"
 * for poem search. The same values pick the retry path in onViewClicked.
 */
public class PoemSearchActivity extends XActivity<PoemSearchPresenter> {

    /**
     * 搜索
     */
    @BindView(R.id.ed_search)
    AppCompatEditText mEdSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.app_search_cancel)
    TextView mAppSearchCancel;
    @BindView(R.id.top_ll_parents)
    LinearLayout mTopLlParents;
    @BindView(R.id.tv_search_recorder)
    TextView mTvSearchRecorder;
    @BindView(R.id.iv_clear_history)
    ImageView mIvClearHistory;
    @BindView(R.id.frame_layer)
    FrameLayout mFrameLayer;
    @BindView(R.id.rl_history)
    RelativeLayout mRlHistory;
    @BindView(R.id.change_recycler)
    XRecyclerView mChangeRecycler;
    @BindView(R.id.empty_view)
    FrameLayout mEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Trimmed text of the search box, refreshed on every change; the keyword search, its load-more
     * and its retry all send this value.
     */
    private String inputText;
    private InputMethodManager inputMethodManager;
    /**
     * Separate from d().searchType: only showErrorState writes it, and only with "1" or "2" on a
     * retryable error, and onViewClicked reads it to choose the retry request. It stays null until
     * the first such error.
     */
    private String searchType;// 搜索类型
    private PoemSearchAdapter poemAdapter;
    private PoemKeySearchAdapter keyWordAdapter;
    /**
     * Last keyword sent as a poem search; the poem load-more and the retry reuse it even if the
     * box text has changed since then.
     */
    private String searchKeyword;

    @Override
    public int a() {
        return R.layout.activity_poem_search;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // Order matters: the text watcher is attached first, so the setText("") inside resetSearch
        // already runs through onTextChanged, and clearAdapters copes with the adapters being null
        // because initAdapters comes after.
        initSearchView();
        resetSearch();
        initAdapters();
        d().loadSearchHistory();
    }

    private void initSearchView() {
        // 默认打开键盘
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mEdSearch.setFocusable(true);
        mEdSearch.setFocusableInTouchMode(true);
        mEdSearch.requestFocus();
        // The keyboard is shown after 300 ms rather than at once. The null check matters because
        // onDestroy nulls inputMethodManager, so a runnable that fires after the screen is gone
        // does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(mEdSearch, InputMethodManager.SHOW_FORCED);
                }
            }
        }, 300);
        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                b_2.b("beforeTextChanged 打印：" + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                b_2.b("onTextChanged 打印：" + s);
                // Old results are cleared on every change so that rows for the previous text are
                // not mixed with the new search.
                clearAdapters();
                inputText = s.toString().trim();
                // Text deleted down to empty (before > 0 characters replaced by 0) returns to
                // history. When resetSearch then calls setText("") on the already empty box, the
                // nested callback has before == 0, so it does not reset again and the recursion
                // stops after one level.
                if (before != 0 && count == 0 && s.length() == 0) {
                    resetSearch();
                }
                // Example: typing "春" sets inputText to "春", shows the list and asks for page "1"
                // of size "10". The tag "1" is stored first so that showKeyWordList accepts the
                // reply.
                if (!TextUtils.isEmpty(inputText)) {
                    mIvClear.setVisibility(View.VISIBLE);
                    mEmpty.setVisibility(View.GONE);
                    showResultList();
                    clearAdapters();
                    d().searchType = "1";
                    d().searchPoem("1", "10", inputText, d().searchType);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                b_2.b("afterTextChanged 打印：" + s.toString());
            }
        });
        mEdSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. It returns true even for empty input,
                // where a toast is shown instead of a search. Other actions return false and get
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = mEdSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(searchKeyword)) {
                        ToastUtils.showLong(R.string.empty_content);
                    } else {
                        doSearch(searchKeyword);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Null checks are needed because onTextChanged can run through resetSearch before initAdapters
     * has created the adapters.
     */
    private void clearAdapters() {
        if (poemAdapter != null) poemAdapter.b();
        if (keyWordAdapter != null) keyWordAdapter.b();
    }

    /**
     * Runs for the IME search key, a history tag and a keyword result. Setting d().searchType to
     * "2" before the request makes showKeyWordList ignore any keyword reply still pending. The
     * request always starts at page "1" with size "10".
     */
    private void doSearch(String keyword) {
        inputMethodManager.hideSoftInputFromWindow(mEdSearch.getWindowToken(), 0);
        showResultList();
        d().saveSearchHistory(keyword);
        clearAdapters();
        d().searchType = "2";
        d().loadReadingParts(a, "1", "10", "", keyword, UserPreferences.getUserId(), d()
                .searchType);
    }

    /**
     * 查询历史关键字
     */
    public void showKeywords(ArrayList<String> strings) {
        // Rebuilds the tag area from scratch: removeAllViews drops the previous FlowLayout, so
        // repeated history loads replace the tags instead of stacking them. The outer padding and
        // spacing use x20, and each tag is padded with x30 horizontally and x12 vertically.
        FlowLayout flowLayout = new FlowLayout(a);
        int hpdding = AppUtils.getDimensionPixelSize2(R.dimen.x30);
        int vpdding = AppUtils.getDimensionPixelSize2(R.dimen.x12);
        int margin = AppUtils.getDimensionPixelSize2(R.dimen.x20);
        flowLayout.setPadding(margin, margin, margin, margin);
        flowLayout.setHorizontalSpacing(margin);
        flowLayout.setVerticalSpacing(margin);
        mFrameLayer.removeAllViews();
        mFrameLayer.addView(flowLayout);
        for (String key : strings) {
            TextView child = new TextView(a);
            child.setText(key);
            child.setTextColor(AppUtils.getColor(R.color.app_text_58_color));
            child.setBackgroundResource(R.drawable.shape_rec_round_gray_search);
            child.setGravity(Gravity.CENTER);
            child.setTextSize(13);
            child.setPadding(hpdding, vpdding, hpdding, vpdding);
            flowLayout.addView(child);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trace: setText fires onTextChanged, which sets d().searchType to "1" and
                    // starts a keyword search. doSearch then sets it to "2", so that keyword reply
                    // is discarded and only the poem results are shown.
                    searchKeyword = ((TextView) v).getText().toString().trim();
                    mEdSearch.setText(searchKeyword);
                    mEdSearch.setSelection(searchKeyword.length()); //将光标移至文字末尾
                    doSearch(searchKeyword);
                }
            });
        }
    }

    /**
     * 关键字搜索结果
     */
    public void showKeyWordList(List<PoemKeyWordResult.RowsBean> list, int page, int totalCount) {
        // A keyword response that arrives after a poem search has started is ignored.
        if (!"1".equals(d().searchType)) {
            return;
        }
        // The adapter and the load-more listener are installed again on every reply, because poem
        // results use the same mChangeRecycler with their own adapter and listener.
        mChangeRecycler.setAdapter(keyWordAdapter);
        mChangeRecycler.a(new XRecyclerView.b_2() {
            @Override
            public void a() {
            }

            @Override
            public void a(int page) {
                // Load-more tags the request as "1" again and asks for the given page with the
                // current inputText and size "10".
                d().searchType = "1";
                d().searchPoem("" + page, "10", inputText, d().searchType);
            }
        });
        mChangeRecycler.a(page, totalCount);
        // Page 1 or lower goes to keyWordAdapter.a and later pages go to keyWordAdapter.b, so the
        // first page and follow-up pages reach the adapter through different calls.
        if (page > 1) {
            keyWordAdapter.b(list);
        } else {
            keyWordAdapter.a(list);
        }
    }

    /**
     * 诗词搜索结果
     */
    public void showPoemResults(List<ReadingPartResult.RowsBean> parts, int page, int totalCount) {
        // Unlike showKeyWordList there is no searchType check here, so a poem reply is shown
        // whenever it arrives.
        mChangeRecycler.setAdapter(poemAdapter);
        mChangeRecycler.a(new XRecyclerView.b_2() {
            @Override
            public void a() {
            }

            @Override
            public void a(int page) {
                // Paging reuses searchKeyword, the last submitted keyword, not the live box text.
                d().searchType = "2";
                d().loadReadingParts(a, "" + page, "10", "", searchKeyword, UserPreferences.getUserId(),
                        d().searchType);
            }
        });
        mChangeRecycler.a(page, totalCount);
        // Same split as the keyword list: pages above 1 go to b, the rest to a.
        if (page > 1) {
            poemAdapter.b(parts);
        } else {
            poemAdapter.a(parts);
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapters() {
        mChangeRecycler.a(a);
        // Each adapter is created only once; the null guards keep a second call from replacing an
        // adapter and its callback.
        if (poemAdapter == null) {
            poemAdapter = new PoemSearchAdapter(a);
            poemAdapter.a(new c_2<ReadingPartResult.RowsBean, PoemSearchAdapter.ViewHolder>() {
                @Override
                public void a(int position, ReadingPartResult.RowsBean data, int action, PoemSearchAdapter
                        .ViewHolder holder) {
                    // Only action 2001 is handled; any other action code is ignored.
                    switch (action) {
                        // 开始朗诵作品
                        case 2001:
                            // A user with no stored id gets a toast and is sent to LoginActivity.
                            // Otherwise the row's id, content, title and source, and an image URL
                            // built by StringUtils.buildTreeTalkUrl, are passed to
                            // ReadyReadActivity.
                            if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                                ToastUtils.showShort(R.string.no_login_message);
                                LoginActivity.startActivity(a);
                            } else {
                                ReadyReadActivity.start(a, data.getId(), data.getContent(), data.getTitle(), data
                                        .getSource(), StringUtils.buildTreeTalkUrl(data.getImgurl()));
                            }
                            break;
                    }
                }
            });
        }
        if (keyWordAdapter == null) {
            keyWordAdapter = new PoemKeySearchAdapter(a);
            keyWordAdapter.a(new c_2<PoemKeyWordResult.RowsBean, PoemKeySearchAdapter.ViewHolder>() {
                @Override
                public void a(int position, PoemKeyWordResult.RowsBean data, int action, PoemKeySearchAdapter
                        .ViewHolder holder) {
                    switch (action) {
                        // 按所选关键字搜索
                        case 2001:
                            // Choosing a keyword result stores its getParams() value as
                            // searchKeyword and runs a poem search with it. The box text is not
                            // changed.
                            searchKeyword = data.getParams();
                            doSearch(searchKeyword);
                            break;
                    }
                }
            });
        }
        mChangeRecycler.b();
    }

    @OnClick({R.id.iv_clear, R.id.app_search_cancel, R.id.empty_view, R.id.iv_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                resetSearch();
                break;
            case R.id.app_search_cancel:
                finish();
                // The null check covers a manager already cleared in onDestroy.
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(mEdSearch.getWindowToken(), 0);
                }
                break;
            case R.id.empty_view:
                // Retry chooses its request from the field set by showErrorState and restarts at
                // page "1" with size "10". Example: a retryable keyword failure stored "1", so a
                // tap repeats searchPoem with the current inputText. If the field holds neither
                // value, the tap does nothing.
                if ("1".equals(searchType)) {
                    showResultList();
                    d().searchPoem("1", "10", inputText, searchType);
                } else if ("2".equals(searchType)) {
                    showResultList();
                    d().loadReadingParts(a, "1", "10", "", searchKeyword, UserPreferences.getUserId(),
                            searchType);
                }
                break;
            case R.id.iv_clear_history:// 清除历史搜索记录
                d().clearSearchHistory();
                break;
        }
    }

    /**
     * 重置搜索
     */
    private void resetSearch() {
        // Returns to the history state and reloads history. This also undoes hideSearchResults by
        // showing the clear-history icon, the label and the tag area again.
        mEmpty.setVisibility(View.GONE);
        mIvClear.setVisibility(View.GONE);
        mChangeRecycler.setVisibility(View.GONE);
        mIvClearHistory.setVisibility(View.VISIBLE);
        mTvSearchRecorder.setText(R.string.history_data);
        mRlHistory.setVisibility(View.VISIBLE);
        mFrameLayer.setVisibility(View.VISIBLE);
        mEdSearch.setText("");
        mEdSearch.setHint(R.string.search_hint);
        d().loadSearchHistory();
    }

    /**
     * 显示搜索结果
     */
    private void showResultList() {
        // Hides the history block and the empty view; mIvClear is left for the caller to set.
        mRlHistory.setVisibility(View.GONE);
        mEmpty.setVisibility(View.GONE);
        mChangeRecycler.setVisibility(View.VISIBLE);
    }

    public void showErrorState(d_2 exception, String type) {
        // A null exception leaves the screen unchanged.
        if (exception != null) {
            switch (exception.a()) {
                // Code 1 turns the empty view into a clickable retry and records which search
                // failed. Only "1" and "2" are stored, so any other type keeps the previous value.
                case 1:
                    // 可点击重试
                    mChangeRecycler.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                    mEmpty.setClickable(true);
                    mIvEmpty.setImageResource(R.mipmap.s_loading);
                    mTvEmpty.setText(R.string.refresh_content);
                    if ("1".equals(type)) {
                        searchType = type;
                    } else if ("2".equals(type)) {
                        searchType = type;
                    }
                    break;
                case 3:
                    // 无数据
                    mChangeRecycler.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                    // Code 3 shows the no-data state with the empty view not clickable, so tapping
                    // it does not retry.
                    mEmpty.setClickable(false);
                    mIvEmpty.setImageResource(R.mipmap.s_result);
                    mTvEmpty.setText(R.string.no_data_msg);
                    break;
                default:
                    // Any other code is only shown in a toast, as the code followed by the
                    // message, and the views stay as they are.
                    ToastUtils.showShort(exception.a() + exception.getMessage());
                    break;
            }
        }
    }


    // 隐藏搜索结果和历史记录
    public void hideSearchResults() {
        // Unlike resetSearch, this leaves mRlHistory visible and does not touch the box text, so
        // the history block stays up with no label, icon or tags.
        mChangeRecycler.setVisibility(View.GONE);
        mIvClearHistory.setVisibility(View.GONE);
        mTvSearchRecorder.setText("");
        mFrameLayer.setVisibility(View.GONE);
    }

    /**
     * 按键时隐藏软键盘
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press hides the keyboard first; the event still goes to super, so Back keeps
        // its default behaviour.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(mEdSearch.getWindowToken(), 0);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(mEdSearch.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(mEdSearch.getWindowToken(), 0);
            // Clearing the manager makes the delayed show-keyboard runnable and the later null
            // checks skip their work.
            inputMethodManager = null;
        }
    }

    @Override
    public PoemSearchPresenter b() {
        return new PoemSearchPresenter();
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    /**
     * No extras are sent, so the screen always starts in the history state that a(Bundle) sets up.
     */
    public static void start(Activity activity) {
        a_2.a(activity)
                .a(PoemSearchActivity.class)
                .a();
    }
}
