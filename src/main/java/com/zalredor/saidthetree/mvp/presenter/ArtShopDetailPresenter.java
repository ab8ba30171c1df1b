/*
 * Loads a supplier's shop page: its goods list, paged and sorted, and its header information.
 * loadArtGoods and loadBanner each wrap a submit model in RequestWrapper, encrypt the Gson JSON
 * with AppUtils.encryptString and call getArtGoods or getArtShop. Goods go to showShopBooks with a
 * page count, and shop info goes to showShopInfo. Only loadArtGoods reports errors to the view.
 */
package com.zalredor.saidthetree.mvp.presenter;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtGoodResultModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtShopResultModel;
import com.zalredor.saidthetree.mvp.model.submitmodel.ArtShopBannerSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.BookShopListSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.ArtShopDetailActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;

import java.util.List;

public class ArtShopDetailPresenter extends cn.droidlover.xdroidmvp.mvp.h<ArtShopDetailActivity> {

    /**
     * Lazily created by loadArtGoods and then reused; loadBanner builds its own Gson instead.
     */
    private Gson gson;

    /**
     * pageSize comes from the caller and is both sent and used as the page-count divisor, so it
     * must be above zero.
     */
    public void loadArtGoods(int pageNum, int pageSize, String supplierId, String sort, String sortOrder,String keyWord) {
        BookShopListSubmit submit = new BookShopListSubmit(pageNum, pageSize, supplierId, sort, sortOrder,keyWord);
        RequestWrapper<BookShopListSubmit> wrapper = new RequestWrapper<>(submit);
        if(gson == null) {
            gson = new Gson();
        }
        String                params   = AppUtils.encryptString(gson.toJson(wrapper));
        ApiClient.getService().getArtGoods(params).compose(h.d())
                .compose(h.c())

                .compose(b().l())
                .subscribe(new a_2<ArtGoodResultModel>() {

                    @Override
                    public void onNext(ArtGoodResultModel o) {
                        handleResult((ArtGoodResultModel) o);
                    }

                    public void handleResult(ArtGoodResultModel model) {
                        LoadingUtils.dismiss();
                        if ("1".equals(model.getStatus())) {
                            // Example: pageSize 20 and total 41 give (41 + 19) / 20 = 3 pages.
                            int size = (model.getTotal() + pageSize -1) /pageSize;
                            ArtShopDetailPresenter.this.b().showShopBooks(model.getRows(), pageNum, size);
                        }
                    }

                    @Override
                    protected void a(d_2 ex) {
                        LoadingUtils.dismiss();
                        ArtShopDetailPresenter.this.b().showError(ex);
                        b_2.b("onFail", ex.getMessage(), new Object[0]);
                    }

                });
    }


    /**
     * Always asks for page 1 with 10 rows for supplierId, then uses only the first row returned.
     */
    public void loadBanner(String supplierId) {
        ArtShopBannerSubmit submit = new ArtShopBannerSubmit(1, 10, supplierId);
        RequestWrapper<ArtShopBannerSubmit> wrapper = new RequestWrapper<>(submit);
        String                params   = AppUtils.encryptString(new Gson().toJson(wrapper));
        ApiClient.getService().getArtShop(params).compose(h.d())
                .compose(h.c())

                .compose(b().l())
                .subscribe(new a_2<ArtShopResultModel>() {

                    @Override
                    public void onNext(ArtShopResultModel o) {
                        handleResult((ArtShopResultModel) o);
                    }

                    public void handleResult(ArtShopResultModel model) {
                        if ("1".equals(model.getStatus())) {
                            List<ArtShopResultModel.RowsBean> rows = model.getRows();
                            // An empty rows list leaves the shop info as it was.
                            if (rows.size() > 0) {
                                ArtShopDetailPresenter.this.b().showShopInfo(rows.get(0));
                            }
                        }
                    }

                    @Override
                    protected void a(d_2 ex) {
                        // The error is only logged; the view is not told about it.
                        b_2.b("onFail", ex.getMessage(), new Object[0]);
                    }

                });
    }
}
