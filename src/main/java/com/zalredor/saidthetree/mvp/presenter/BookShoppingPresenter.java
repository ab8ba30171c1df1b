/*
 * Loads the book shop's banners, its category list and its book lists for BookShoppingFragment.
 * Each method wraps a submit object in a RequestWrapper, turns it into JSON with Gson, passes that
 * text through AppUtils.encryptString and sends the returned string to one ApiClient service call.
 * The reply runs through three compose steps and then reaches an anonymous a_2 subscriber. When
 * the reply status is "1", the rows go to a show method on the object returned by b(); any other
 * status ends with no view call. loadBookList serves three different lists and uses its type
 * argument to choose which show method receives the rows.
 */
package com.zalredor.saidthetree.mvp.presenter;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.BannerResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.RecommendModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.ShopClassifyResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.BookShopBannerSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.BookShopClassifySubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.BookShopListSubmit;
import com.zalredor.saidthetree.mvp.ui.fragment.BookShoppingFragment;
import com.zalredor.saidthetree.utils.AppUtils;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import java.util.List;

public class BookShoppingPresenter extends cn.droidlover.xdroidmvp.mvp.h<BookShoppingFragment> {

    //图书轮播图
    public void loadBanners(){
        // The submit object always gets the fixed string "2" rather than a value from the caller,
        // so every call builds the same request body.
        RequestWrapper<BookShopBannerSubmit> wrapper = new RequestWrapper<>(new BookShopBannerSubmit("2"));
        String submitJson = new Gson().toJson(wrapper);
        String s = AppUtils.encryptString(submitJson);
        ApiClient.getService().getBanners(s)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<BannerResult>() {
                    @Override
                    public void onNext(BannerResult result) {
                        handleBannerResult(result);
                    }

                    public void handleBannerResult(BannerResult result) {
                        // Calling equals on the literal means a null status does not throw. A null
                        // status or any value other than "1" falls through with no view call, so
                        // the banner keeps whatever it showed before and the user sees no message.
                        if ("1".equals(result.getStatus())) {
                            List<BannerResult.RowsBean> rows = result.getRows();
                            BookShoppingPresenter.this.b().showBanner(rows);
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        b_2.b("onFail", error.getMessage(), new Object[0]);
                    }
                });

    }

//加载图书分类
    public void loadShopClassify(final int pageNum, final int pageSize, String replaytext){
        // pageNum, pageSize and replaytext go into the request unchanged; nothing here checks
        // their range.
        RequestWrapper<BookShopClassifySubmit> wrapper = new RequestWrapper<>(new BookShopClassifySubmit(pageNum, pageSize, replaytext));
        String submitJson = new Gson().toJson(wrapper);
        String s = AppUtils.encryptString(submitJson);
        ApiClient.getService().getShopClassifies(s)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<ShopClassifyResult>() {
                    @Override
                    public void onNext(ShopClassifyResult result) {
                        handleShopClassifyResult(result);
                    }

                    public void handleShopClassifyResult(ShopClassifyResult result) {
                        if ("1".equals(result.getStatus())) {
                            List<ShopClassifyResult.RowsBean> rows = result.getRows();
                            BookShoppingPresenter.this.b().showClassify(rows);
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        b_2.b("onFail", error.getMessage(), new Object[0]);
                    }
                });

    }
    //加载图书列表 精心推荐iselite,热门图书 ishot
    public void loadBookList(final int pageNum, final int pageSize, String replaytext,
                             String classifyId,String order,
                             final String type,String order2){
        // The seven arguments are passed in the same order as the method's parameters, so callers
        // must keep classifyId, order, type and order2 in that order.
        RequestWrapper<BookShopListSubmit> wrapper = new RequestWrapper<>(new BookShopListSubmit(pageNum,pageSize, replaytext, classifyId, order, type, order2));
        String submitJson = new Gson().toJson(wrapper);
        String s = AppUtils.encryptString(submitJson);
        ApiClient.getService().getRecommend(s)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<RecommendModel>() {
                    @Override
                    public void onNext(RecommendModel result) {
                        handleBookListResult(result);
                    }

                    public void handleBookListResult(RecommendModel result) {
                        if ("1".equals(result.getStatus())){
                            // This is integer ceiling division of total by pageSize. For example,
                            // total 23 with pageSize 10 gives (23 + 9) / 10 = 3 pages, and total 0
                            // gives 0. A pageSize of 0 throws ArithmeticException here, but only
                            // once a successful reply arrives.
                            int totalPages = (result.getTotal() + pageSize - 1) / pageSize;
                            // Only "iselite" and "ishot" are matched exactly. Any other value,
                            // including null, goes to showAppRecommend. Only the iselite branch
                            // passes paging information, so the other lists receive rows without a
                            // page number.
                            if ("iselite".equals(type)) {
                                BookShoppingPresenter.this.b().showRecommend(result.getRows(), pageNum, totalPages);
                            }else if ("ishot".equals(type)){
                                BookShoppingPresenter.this.b().showHotBooks(result.getRows());
                            }else {
                                BookShoppingPresenter.this.b().showAppRecommend(result.getRows());
                            }
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        // Unlike the banner and category loaders, this failure path reaches the
                        // view. It passes type along so the three lists' failures can be told
                        // apart.
                        BookShoppingPresenter.this.b().showError(error,type);
                        b_2.b("onFail", error.getMessage(), new Object[0]);
                    }
                });

    }
}
