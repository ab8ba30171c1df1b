/*
 * Loads one page of the classified book list and reports it, with a page count, to
 * ClassifyBookListActivity. loadBookList builds a BookShopListSubmit from the caller's filters,
 * the fixed page size and the stored user id. It wraps the model in RequestWrapper, serializes and
 * transforms it, and calls the getRecommend service. On a "1" status the subscriber turns the
 * total into a page count; on failure it passes the exception to showError. No loading indicator
 * is shown for this request.
 */
package com.zalredor.saidthetree.mvp.presenter;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.RecommendModel;
import com.zalredor.saidthetree.mvp.model.submitmodel.BookShopListSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.ClassifyBookListActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class ClassifyBookListPresenter extends cn.droidlover.xdroidmvp.mvp.h<ClassifyBookListActivity> {
    /**
     * Fixed at 10 and used twice: as the size sent in the request and as the divisor for the page
     * count. The two agree only because both read this one field.
     */
    private int pageSize = 10;
    /**
     * 加载列表信息接口
     */
    public void loadBookList(final int page,String keyword,String orderType,String bookCat,String searchType){
        BookShopListSubmit bookShopListSubmit = new BookShopListSubmit(page,pageSize,keyword,orderType,bookCat,searchType,UserPreferences.getUserId());
        RequestWrapper<BookShopListSubmit> requestWrapper = new RequestWrapper<>(bookShopListSubmit);
        final Gson gson = new Gson();
        String json = gson.toJson(requestWrapper);
        String encryptedData = AppUtils.encryptString(json);
        ApiClient.getService().getRecommend(encryptedData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<RecommendModel>() {
                    @Override
                    protected void a(d_2 ex) {
                        ClassifyBookListPresenter.this.b().showError(ex);
                        b_2.b("onFail", ex.getMessage());
                    }

                    @Override
                    public void onNext(RecommendModel recommendModel) {
                        handleResult(recommendModel);
                    }

                    public void handleResult(RecommendModel result){
                        if("1".equals(result.getStatus())){
                            int total = result.getTotal();
                            // Ceiling division: a total of 23 gives (23 + 9) / 10 = 3 pages, 20
                            // gives 2, and 0 gives 0. A status other than "1" ends the request
                            // with no call to the screen.
                            int totalPage = (total + pageSize - 1) / pageSize;
                            ClassifyBookListPresenter.this.b().showBookList(result.getRows(),page,totalPage);
                        }
                    }

                });
    }
}
