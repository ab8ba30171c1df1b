/*
 * Builds an encrypted paging request for the art shop list and a separate banner request, then
 * passes the decoded results to ArtShoppingFragment through the object b() returns. Both requests
 * serialize a RequestWrapper with Gson, pass the JSON through AppUtils.encryptString and send it
 * via ApiClient's service. Only results whose status string is "1" are forwarded, and any other
 * status is dropped without a call. The list's page count is derived from pageSize, the same value
 * sent in the request, so the two always agree.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtShopResultModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.BannerResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ArtShopBannerSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.BookShopBannerSubmit;
import com.zalredor.saidthetree.mvp.ui.fragment.ArtShoppingFragment;
import com.zalredor.saidthetree.utils.AppUtils;

import java.util.List;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

public class ArtShoppingPresenter extends h<ArtShoppingFragment> {

    /**
     * Sent with every list request and reused to derive the total page count, so changing it
     * changes both together.
     */
    private int pageSize=10;
    /*
     * @Description 读取打折，拍卖，预约，等内容
     * @Param  页码
     */
    public void loadArtShopPage(Activity context, int page) {
        // The page number is sent as given, with no range check; the caller owns pagination.
        RequestWrapper<ArtShopBannerSubmit> artShopBannerSubmitRequestWrapper = new RequestWrapper<>(
                new ArtShopBannerSubmit( page, pageSize));
        String s = new Gson().toJson(artShopBannerSubmitRequestWrapper);
        //加密
        String ret = AppUtils.encryptString(s);
        ApiClient.getService().getArtShop(ret)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().o())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ArtShopResultModel) o);
                    }

                    public void handleResult(ArtShopResultModel artShopResultModel) {
                        if ("1".equals(artShopResultModel.getStatus())) {

                            // Ceiling division. A total of 23 with pageSize 10 gives (23 + 9) / 10
                            // = 3 pages, a total of 20 gives exactly 2, and a total of 0 gives 0.
                            int totalPages = (artShopResultModel.getTotal() + pageSize - 1) / pageSize;
                            // page is captured from the enclosing call, so the fragment learns
                            // which page these rows belong to along with the page count.
                            ArtShoppingPresenter.this.b().showItems(artShopResultModel.getRows(),page,totalPages);
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        // Failures reach showState as well as the log, so the fragment can reflect
                        // the error state; the banner request below only logs.
                        ArtShoppingPresenter.this.b().showState(e);
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

    public void loadBookShopBanners() {
        RequestWrapper<BookShopBannerSubmit> requestWrapper = new RequestWrapper<>(new BookShopBannerSubmit( "3"));
        String s = new Gson().toJson(requestWrapper);
        //加密
        String ret = AppUtils.encryptString(s);
        ApiClient.getService().getBanners(ret)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().o())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BannerResult) o);
                    }

                    public void handleResult(BannerResult bannerResult) {
                        // A status other than "1" leaves the current banners untouched.
                        if ("1".equals(bannerResult.getStatus())) {
                            List<BannerResult.RowsBean> rows = bannerResult.getRows();
                            ArtShoppingPresenter.this.b().setBanners(rows);
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        // Only logged, so a failed banner load produces no visible change in the
                        // fragment.
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }

}
