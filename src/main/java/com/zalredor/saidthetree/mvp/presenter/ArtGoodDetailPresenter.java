/*
 * Sends the server calls behind the art goods detail screen: adding to the cart, checking stock
 * before an add, reading the cart count, collecting and uncollecting goods, recording a share and
 * fetching the customer service phone number. Each method builds a submit bean, serializes it with
 * Gson, passes the JSON through AppUtils.encryptString and sends the result through a method of
 * ApiClient.getService(). A response counts as successful only when getStatus() equals "1".
 * Results reach the screen through methods called on b(), such as setCartCount, setCollectState,
 * onSpecConfirm and showCallDialog. Every method except loadCartNum shows a loading indicator
 * first, and both its handleResult and its a(d_2) override dismiss it.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CartNumResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CheckStockResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CustomerServicePhoneResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.AddCartSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.CollectGoodsSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.GoodsShareSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.ArtGoodDetailActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class ArtGoodDetailPresenter extends cn.droidlover.xdroidmvp.mvp.h<ArtGoodDetailActivity> {

    // 提交至服务器加入购物车
    public void addToCart(Activity activity, String goodsId, String specId, String mark){
        // Both handleResult and the a override below dismiss this indicator, so any new
        // early-return branch added to either must dismiss it too, or the dialog stays on screen.
        LoadingUtils.show(activity);
        // The quantity is fixed at the string "1", so each call adds a single unit; the login key
        // from UserPreferences is sent beside the goods bean.
        AddCartSubmit addCartSubmit = new AddCartSubmit(
                new AddCartSubmit.GoodsBean(specId, goodsId, "1", mark), UserPreferences.getLoginPfkey());
        Gson gson = new Gson();
        String addCartStr = gson.toJson(addCartSubmit);
        String encodedPwd = AppUtils.encryptString(addCartStr);
        // Every request in this class chains h.d(), h.c() and b().l() in this order before
        // subscribing; new requests here should keep the same chain.
        ApiClient.getService().submitCartAdd(encodedPwd).compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // onNext only forwards to handleResult, which holds the status check and
                        // the screen updates.
                        handleResult(baseResult);
                    }

                    public void handleResult(BaseResult result) {
                        LoadingUtils.dismiss();
                        // Only status "1" shows the toast and refreshes the cart count through
                        // loadCartNum; any other status just dismisses the indicator with no
                        // message, and the count is left as it was.
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort("已加入购物车");
                            // 获取购物车数目
                            loadCartNum();
                        }
                    }

                    // Shows the add-to-cart failure toast; loadCartNum is not called on this path,
                    // so the displayed count does not change.
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("加入购物车失败");
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }

    // 先检查库存，库存充足时回调界面
    public void checkStockThenAddToCart(Activity activity, String goodsId, String specId, String mark){
        LoadingUtils.show(activity);
        // Unlike addToCart, this bean is built without mark and without the login key; mark is
        // kept only by the anonymous class and handed on through onSpecConfirm.
        AddCartSubmit addCartSubmit = new AddCartSubmit(
                new AddCartSubmit.GoodsBean(specId, goodsId, "1"));
        Gson gson = new Gson();
        String addCartStr = gson.toJson(addCartSubmit);
        String encodedPwd = AppUtils.encryptString(addCartStr);
        ApiClient.getService().checkStock(encodedPwd).compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<CheckStockResult>() {
                    @Override
                    public void onNext(CheckStockResult result) {
                        handleResult(result);
                    }

                    public void handleResult(CheckStockResult result) {
                        LoadingUtils.dismiss();
                        // Status "1" with result code "1" means no stock and "2" means too little
                        // stock, going by the toasts; any other code, null included, counts as
                        // enough stock. Example: status "1" and code "0" reach
                        // onSpecConfirm(goodsId, specId, mark). A status other than "1" only
                        // dismisses the indicator.
                        if ("1".equals(result.getStatus())) {
                            if ("1".equals(result.getResultcode())) {
                                ToastUtils.showShort("该商品暂时无货");
                            } else if ("2".equals(result.getResultcode())) {    // 库存不足
                                ToastUtils.showShort("商品库存不足");
                            } else {
                                // Nothing is added to the cart here; the add happens only if the
                                // receiver of onSpecConfirm asks for it.
                                ArtGoodDetailPresenter.this.b().onSpecConfirm(goodsId, specId, mark);
                            }
                        }
                    }

                    // Unlike addToCart, this path shows no toast, so the user sees only the
                    // indicator disappear.
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }

    // 获取购物车数目
    public void loadCartNum(){
        // Here the bean gets the user id as its only argument. No loading indicator is shown, so
        // the refresh that addToCart starts stays silent.
        AddCartSubmit addCartSubmit = new AddCartSubmit(
                new AddCartSubmit.GoodsBean(UserPreferences.getUserId()), UserPreferences.getLoginPfkey()
        );
        Gson gson = new Gson();
        String addCartStr = gson.toJson(addCartSubmit);
        String encodedPwd = AppUtils.encryptString(addCartStr);
        ApiClient.getService().getCartNum(encodedPwd).compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<CartNumResult>() {
                    @Override
                    public void onNext(CartNumResult result) {
                        handleResult(result);
                    }

                    // Any outcome other than status "1", including the a override below, sets the
                    // count to 0 rather than leaving the previous number on screen.
                    public void handleResult(CartNumResult result) {
                        if ("1".equals(result.getStatus())) {
                            ArtGoodDetailPresenter.this.b().setCartCount(result.getCartnum());
                        } else {
                            ArtGoodDetailPresenter.this.b().setCartCount(0);
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        ArtGoodDetailPresenter.this.b().setCartCount(0);
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }

    // 收藏商品
    public void collectGoods(Activity activity, String goodsId){
        LoadingUtils.show(activity);
        // The bean holds the goods id, the fixed "1" and the user id, plus the login key;
        // cancelCollectGoods builds the same body and differs only in the endpoint it calls.
        CollectGoodsSubmit collectGoodsSubmit = new CollectGoodsSubmit(
                new CollectGoodsSubmit.GoodsBean(goodsId, "1", UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey());
        Gson gson = new Gson();
        String collectStr = gson.toJson(collectGoodsSubmit);
        String encodedPwd = AppUtils.encryptString(collectStr);
        ApiClient.getService().submitGoodsCollect(encodedPwd).compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        handleResult(baseResult);
                    }

                    public void handleResult(BaseResult result) {
                        LoadingUtils.dismiss();
                        // setCollectState(true) runs only on status "1", so the shown state
                        // changes only after the server confirms; any other result leaves it as it
                        // was.
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort("收藏成功");
                            ArtGoodDetailPresenter.this.b().setCollectState(true);
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("收藏失败");
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }

    // 取消收藏商品
    public void cancelCollectGoods(Activity activity, String goodsId){
        LoadingUtils.show(activity);
        CollectGoodsSubmit collectGoodsSubmit = new CollectGoodsSubmit(
                new CollectGoodsSubmit.GoodsBean(goodsId, "1", UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey());
        Gson gson = new Gson();
        String collectStr = gson.toJson(collectGoodsSubmit);
        String encodedPwd = AppUtils.encryptString(collectStr);
        ApiClient.getService().cancelGoodsCollect(encodedPwd).compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        handleResult(baseResult);
                    }

                    public void handleResult(BaseResult result) {
                        LoadingUtils.dismiss();
                        // Mirrors collectGoods: only status "1" sets the collect state back to
                        // false.
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort("取消收藏成功");
                            ArtGoodDetailPresenter.this.b().setCollectState(false);
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("取消收藏失败");
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }

    // 转发记录
    public void shareGoods(Activity activity, String userId, String goodsName, String goodsImg, String goodsPrice) {
        LoadingUtils.show(activity);
        Gson gson = new Gson();
        // Unlike the other methods, the user id comes from the caller rather than from
        // UserPreferences.
        GoodsShareSubmit submit = new GoodsShareSubmit(
                new GoodsShareSubmit.DataBean(goodsName, goodsImg, goodsPrice), userId);
        String submitStr = gson.toJson(submit);
        b_2.b("PGoodsShare", submitStr);
        String encodedStr = AppUtils.encryptString(submitStr);
        ApiClient.getService().submitGoodsShare(encodedStr).compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>(){

                    @Override
                    public void onNext(BaseResult baseResult) {
                        handleResult(baseResult);
                    }

                    public void handleResult(BaseResult result) {
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())) {
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }

    // 加载客服电话
    public void loadCustomerServicePhone(Activity activity, String userId){
        LoadingUtils.show(activity);
        Gson gson = new Gson();
        // Reuses GoodsShareSubmit, with the user id in the data bean and null as the second
        // argument.
        GoodsShareSubmit submit = new GoodsShareSubmit(
                new GoodsShareSubmit.DataBean(userId), null);
        String submitStr = gson.toJson(submit);
        b_2.b("PGoodsShare", submitStr);
        String encodedStr = AppUtils.encryptString(submitStr);
        ApiClient.getService().getCustomerServicePhone(encodedStr).compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<CustomerServicePhoneResult>(){

                    @Override
                    public void onNext(CustomerServicePhoneResult result) {
                        handleResult(result);
                    }

                    public void handleResult(CustomerServicePhoneResult result) {
                        LoadingUtils.dismiss();
                        // Three outcomes: status "1" with a non-empty phone opens showCallDialog
                        // with that number; status "1" with an empty one shows the no-number
                        // toast; any other status only dismisses the indicator.
                        if ("1".equals(result.getStatus())) {
                            String number = result.getPhone();
                            if (!StringUtils.isEmpty(number)) {
                                ArtGoodDetailPresenter.this.b().showCallDialog(number);
                            } else {
                                ToastUtils.showShort("暂无客服电话");
                            }
                        }
                    }

                    // Shows the same no-number toast as the empty-phone case, so the user sees one
                    // message in both situations.
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("暂无客服电话");
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }
}
