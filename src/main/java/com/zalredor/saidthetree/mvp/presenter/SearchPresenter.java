/*
 * Keeps a short keyword history in user preferences as JSON and runs paged keyword searches for
 * GoodsSearchActivity. loadSearchHistory reads the stored JSON and passes its keyword list to
 * renderHistory, or calls hideHistory when nothing usable is found. saveSearchHistory rewrites
 * that same preference entry. searchBooks encrypts a JSON request, subscribes to the search call
 * and routes the response to showResult or showLoadState. One Gson is created lazily by whichever
 * method runs first and is then reused.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;
import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.SearchResultData;
import com.zalredor.saidthetree.mvp.model.submitmodel.BookShopListSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.GoodsSearchActivity;
import com.zalredor.saidthetree.sql.SearchHistory;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends h<GoodsSearchActivity> {
    // 最多保存的搜索记录条数
    private int maxHistorySize = 10;
    // 用于存储数据
    ArrayList<String> searchHistory = new ArrayList<>(10);
    public Gson gson;
    public int pageSize = 5;

    public void loadSearchHistory() {
        String bookSearchData = UserPreferences.getBookSearchData();
        if (gson == null) gson = new Gson();
        // An empty preference, a null parse result, null keywords or a parse exception each end in
        // hideHistory.
        if (!StringUtils.isEmpty(bookSearchData)) {
            try {
                SearchHistory history = gson.fromJson(bookSearchData, SearchHistory.class);
                if (history != null) {
                    // 取出搜索关键字列表
                    ArrayList<String> searchData = history.getKeywords();
                    // 重新刷新界面
                    if (searchData != null) {
                        b().renderHistory(searchData);
                    } else {
                        b().hideHistory();
                    }
                } else {
                    b().hideHistory();
                }
            } catch (Exception e) {
                b().hideHistory();
            }
        } else {
            b().hideHistory();
        }
    }

    public void saveSearchHistory(String keywords) {
        // 先获取之前的数据
        String bookSearchData = UserPreferences.getBookSearchData();
        // Cleared first because the field outlives each call; without this, a second save would
        // append to the previous list.
        searchHistory.clear();
        if (gson == null) gson = new Gson();
        SearchHistory history = null;
        if (!StringUtils.isEmpty(bookSearchData)) {
            try {
                history = gson.fromJson(bookSearchData, SearchHistory.class);

                if (history != null && history.getKeywords() != null) {
                    ArrayList<String> keywordList = history.getKeywords();
                    // 去重保存10条
                    if (keywordList.size() < maxHistorySize) {
                        searchHistory.addAll(keywordList);
                    } else {
                        List<String> strings = keywordList.subList(0, maxHistorySize - 1);
                        searchHistory.addAll(strings);
                    }
                    // A keyword already in the list is not added again and keeps its current
                    // position.
                    boolean isSear = false;
                    // 去重保存
                    for (String s : searchHistory) {
                        if (s.equals(keywords)) isSear = true;
                    }
                    if (!isSear) searchHistory.add(0, keywords);
                }
            } catch (Exception e) {
                // If fromJson throws, history stays null, so the block below starts a fresh list
                // holding only this keyword.
                b_2.b("saveSearchData", e);
            }
        }
        // A new SearchHistory is built with the keyword as its sole entry.
        if (history == null) {
            searchHistory.add(keywords);
            history = new SearchHistory();
        }
        history.setKeywords(searchHistory);
        if (gson == null) gson = new Gson();
        try {
            UserPreferences.setBookSearchData(gson.toJson(history));
        } catch (Exception e) {
            b_2.b("saveSearchData_putBookSearchData", e);
        }
    }

    /**
     * page_ goes into BookShopListSubmit with pageSize, the keywords and the user id. The loading
     * indicator is closed in handleResult or a(...).
     */
    public void searchBooks(final Activity activity, int page_, String keywords) {
        LoadingUtils.show(activity);
        RequestWrapper<BookShopListSubmit> wrapper = new RequestWrapper<>(new BookShopListSubmit(page_, pageSize, keywords, UserPreferences.getUserId()));
        if (gson == null) gson = new Gson();
        String encryptString = AppUtils.encryptString(gson.toJson(wrapper));
        ApiClient.getService().searchResults(encryptString).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).compose(b().l()).subscribe(new a_2<SearchResultData>() {
            @Override
            public void onNext(SearchResultData searchResultData) {
                handleResult(searchResultData);
            }

            public void handleResult(SearchResultData bookShopResultModel) {
                LoadingUtils.dismiss();
                // Only status "1" updates the screen. When rows are null, a d_2 with a "no search
                // records" message and 3 is shown instead.
                if ("1".equals(bookShopResultModel.getStatus())) {
                    if (bookShopResultModel.getRows() != null) {
                        SearchPresenter.this.b().showResult(bookShopResultModel.getRows());
                    } else {
                        SearchPresenter.this.b().showLoadState(new d_2("无搜索记录", 3));
                    }
                }
            }

            @Override
            protected void a(d_2 error) {
                LoadingUtils.dismiss();
                SearchPresenter.this.b().showLoadState(error);
                b_2.b("onFail", error.getMessage());
            }
        });
    }

}
