/*
 * Loads pages of art goods for a list screen, filtered by category and keyword and ordered by
 * sortOrder. The request is a BookShopListSubmit wrapped in RequestWrapper, turned into JSON by a
 * lazily created Gson and encrypted with AppUtils.encryptString before getArtGoods is called. A
 * status of "1" passes the rows, page number and a rounded-up page count to showGoods, while a()
 * passes the exception to showError.
 */
package com.zalredor.saidthetree.mvp.presenter;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtGoodResultModel;
import com.zalredor.saidthetree.mvp.model.submitmodel.BookShopListSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.ArtGoodsListActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

public class ArtGoodsListPresenter extends cn.droidlover.xdroidmvp.mvp.h<ArtGoodsListActivity> {

    /**
     * Created on first use and then reused by later calls. It is public, so it may already be set
     * when a call begins.
     */
    public Gson gson;

    /**
     * Rows per page, also used as the divisor for the page count.
     */
    private int pageSize = 10;

    public void loadArtGoodsList(int pageNum, String categoryId, String keyWord, String sortOrder) {
        BookShopListSubmit listSubmit = new BookShopListSubmit(pageNum, pageSize, categoryId, UserPreferences.getUserId(), keyWord, sortOrder);
        RequestWrapper<BookShopListSubmit> wrapper = new RequestWrapper<>(listSubmit);
        if (gson == null) {
            gson = new Gson();
        }
        String params = AppUtils.encryptString(gson.toJson(wrapper));

        ApiClient.getService().getArtGoods(params).compose(h.d())
                .compose(h.c())

                .compose(b().l())
                .subscribe(new a_2<ArtGoodResultModel>() {

                    @Override
                    public void onNext(ArtGoodResultModel o) {
                        handleResult((ArtGoodResultModel) o);
                    }

                    public void handleResult(ArtGoodResultModel model) {
                        // Dismissed on both paths, before the status check.
                        LoadingUtils.dismiss();
                        if ("1".equals(model.getStatus())) {
                            // Example: total 21 gives (21 + 9) / 10 = 3 pages.
                            int size = (model.getTotal() + pageSize - 1) / pageSize;
                            ArtGoodsListPresenter.this.b().showGoods(model.getRows(), pageNum, size);
                        }
                    }

                    @Override
                    protected void a(d_2 ex) {
                        LoadingUtils.dismiss();
                        ArtGoodsListPresenter.this.b().showError(ex);
                        b_2.b("onFail", ex.getMessage(), new Object[0]);
                    }

                });
    }
}
