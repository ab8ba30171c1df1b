/*
 * Loads the data for the goods detail fragment: one goods detail, looked up by id, and a buy
 * description list. Both methods wrap a submit body in RequestWrapper, serialize it with Gson,
 * pass the JSON through AppUtils.encryptString and send it through ApiClient.getService(). On
 * status "1" they pass the rows to showDetail or showDescList on b(). Neither shows a loading
 * indicator, and both chain b().o() where the other presenters shown here chain b().l().
 */
package com.zalredor.saidthetree.mvp.presenter;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.event.ArtGoodsDetailItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtGoodsDetailResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.BuyDescResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.BookDetailSubmit;
import com.zalredor.saidthetree.mvp.ui.fragment.GoodsDetailFragment;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class GoodsDetailPresenter extends cn.droidlover.xdroidmvp.mvp.h<GoodsDetailFragment> {

    public void loadGoodsDetail(String id){
        // The user id from UserPreferences is sent with the goods id; the third argument is null.
        BookDetailSubmit detailSubmit = new BookDetailSubmit(id, UserPreferences.getUserId(), null);
        RequestWrapper wrapper = new RequestWrapper<>(detailSubmit);
        Gson gson = new Gson();
        String drawLotteryStr = gson.toJson(wrapper);
        String encodedPwd = AppUtils.encryptString(drawLotteryStr);
        ApiClient.getService().getArtGoodsDetail(encodedPwd).compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<ArtGoodsDetailResult>() {
                    @Override
                    public void onNext(ArtGoodsDetailResult result) {
                        handleResult(result);
                    }

                    public void handleResult(ArtGoodsDetailResult result) {
                        // A status other than "1" neither calls showDetail nor posts the failure
                        // event below, so nothing reacts to that case.
                        if ("1".equals(result.getStatus())) {
                            GoodsDetailPresenter.this.b().showDetail(result.getRows());
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        // 发送商品信息获取失败的事件
                        cn.droidlover.xdroidmvp.c.a_2.a().a(new ArtGoodsDetailItem(null, 10004));
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }

    public void loadBuyDescription(){
        // The wrapped value is null because this request has no parameters; a default Gson leaves
        // null fields out of the JSON.
        RequestWrapper<Object> wrapper = new RequestWrapper<>(null);
        String drawLotteryStr = new Gson().toJson(wrapper);
        String encodedPwd = AppUtils.encryptString(drawLotteryStr);
        ApiClient.getService().getBuyDesc(encodedPwd).compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<BuyDescResult>() {
                    @Override
                    public void onNext(BuyDescResult result) {
                        handleResult(result);
                    }

                    public void handleResult(BuyDescResult result) {
                        if ("1".equals(result.getStatus())) {
                            GoodsDetailPresenter.this.b().showDescList(result.getRows());
                        }
                    }

                    // The fragment is not called here, so on this path the description list stays
                    // as it was.
                    @Override
                    protected void a(d_2 e) {
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }
}
