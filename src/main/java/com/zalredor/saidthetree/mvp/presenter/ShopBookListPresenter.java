/*
 * Fetches one page of shop books for ShopBookListActivity, filtered by category, age, push_num,
 * theme and sort. loadBookList wraps the page index, pageSize and filters in a RequestWrapper,
 * serializes it with a new Gson and encrypts it with AppUtils.encryptString. It sends the result
 * through getRecommend, and a status "1" reply is passed, with its page count, to showBookList.
 */
package com.zalredor.saidthetree.mvp.presenter;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.RecommendModel;
import com.zalredor.saidthetree.mvp.model.submitmodel.BookShopListSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.ShopBookListActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

/**
 * 类：商城-书架二级界面（书列表）
 */

public class ShopBookListPresenter extends cn.droidlover.xdroidmvp.mvp.h<ShopBookListActivity> {

    /**
     * Used both in the request and to turn the total record count into a page count.
     */
    private int pageSize = 10; //每页条数


    //书籍列表
    public void loadBookList(final int pageIndex, final String category_name, String age, String push_num, String theme_name, String sort) {
        // A new Gson is built on every call, and the filter strings go into BookShopListSubmit as
        // given.
        RequestWrapper<BookShopListSubmit> requestWrapper = new RequestWrapper<>(new BookShopListSubmit(pageIndex, pageSize, category_name, age, push_num, theme_name, sort));
        Gson gson = new Gson();
        String result = gson.toJson(requestWrapper);
        String jiami = AppUtils.encryptString(result);
        ApiClient.getService()
                .getRecommend(jiami)
                .compose(h.d())
                .compose(h.c())
                .compose(((ShopBookListActivity) b()).l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object object) {
                        handleModel((RecommendModel) object);
                    }

                    public void handleModel(RecommendModel result) {
                        // Any status other than "1" produces no call to the activity.
                        if ("1".equals(result.getStatus())) {
                            //处理分页
                            int totalCount = result.getTotal();//总条数
                            // Ceiling division: 31 records give (31 + 9) / 10 = 4 pages, and 0
                            // records give 0. The rows go to showBookList without a null or empty
                            // check, unlike the wallet bill list.
                            int totalPageCount = (totalCount + pageSize - 1) / pageSize;//总页数
                            ((ShopBookListActivity) ShopBookListPresenter.this.b()).showBookList(result.getRows(), pageIndex, totalPageCount);
                        }
                    }

                    // Passes e to showError, then passes the message to b_2.b.
                    @Override
                    protected void a(d_2 e) {
                        ((ShopBookListActivity) ShopBookListPresenter.this.b()).showError(e);
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

}
