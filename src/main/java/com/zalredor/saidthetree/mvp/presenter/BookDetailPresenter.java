/*
 * Fetches the detail of one book for BookDetailFragment. The goods id and the current user id go
 * into a BookDetailSubmit inside RequestWrapper. That wrapper is serialised with Gson, encrypted
 * by AppUtils.encryptString and sent with getBookDetail. Status "1" hands the rows to
 * showBookDetail, while a() posts a BookDetailItem instead of calling the fragment.
 */
package com.zalredor.saidthetree.mvp.presenter;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.event.BookDetailItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.BookDetailResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.BookDetailSubmit;
import com.zalredor.saidthetree.mvp.ui.fragment.BookDetailFragment;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

public class BookDetailPresenter extends cn.droidlover.xdroidmvp.mvp.h<BookDetailFragment> {


    public BookDetailPresenter() {

    }

    /**
     * A status other than "1" leads to no call on the fragment and no event.
     */
    public void loadBookDetail(String goodsId) {
        RequestWrapper<BookDetailSubmit> wrapper = new RequestWrapper<>(new BookDetailSubmit(goodsId, UserPreferences.getUserId()));
        String params = AppUtils.encryptString(new Gson().toJson(wrapper));
        ApiClient.getService().getBookDetail(params).compose(h.d())
                .compose(h.c())

                .compose(b().o())
                .subscribe(new a_2<BookDetailResult>() {
                    @Override
                    public void onNext(BookDetailResult o) {
                        BookDetailResult result = o;
                        handleResult(result);
                    }

                    @Override
                    protected void a(d_2 ex) {
                        // Posts a BookDetailItem built from null and 10004 through
                        // cn.droidlover.xdroidmvp.c.a_2.a(), then logs the exception. The fragment
                        // itself is not called on this path.
                        cn.droidlover.xdroidmvp.c.a_2.a().a(new BookDetailItem(null, 10004));
                        b_2.b("onFail", ex.getMessage(), new Object[0]);
                    }

                    public void handleResult(BookDetailResult result) {
                        if ("1".equals(result.getStatus())) {
                            BookDetailPresenter.this.b().showBookDetail(result.getRows());
                            return;
                        }
                    }
                });
    }
}
