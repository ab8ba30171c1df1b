/*
 * Handles the book detail screen's network actions: collecting and uncollecting goods, reading the
 * cart count, checking stock before purchase, adding to the cart, sharing, and fetching a customer
 * service phone. Every method follows one path: build a submit bean, serialize it with Gson,
 * encrypt the JSON with AppUtils.encryptString, and pass that string to an ApiClient service
 * method. It then chains h.d(), h.c() and b().l() and subscribes with an anonymous a_2 whose
 * onNext casts the response and whose a(d_2) override cleans up. A status of "1" counts as success
 * everywhere, and results go back only through calls on b().
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CartNumResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CheckStockResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CustomerServicePhoneResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.AddCartSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.CollectGoodsSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.GoodsShareSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.BookDetailActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

/**
 * Keeps no fields, so each request is self-contained and methods can be called independently; the
 * only state they change is set through b() inside the callbacks.
 */
public class BookDetailPresenter2 extends cn.droidlover.xdroidmvp.mvp.h<BookDetailActivity> {


    /**
     * 收藏商品
     *
     * @param activity
     * @param goodsId
     */
    public void collectGoods(final Activity activity, final String goodsId) {
        // Shown before the payload is built, and dismissed in both the onNext handler and the
        // a(d_2) override below.
        LoadingUtils.show(activity);
        // The "0" sits between the goods id and the user id; cancelCollectGoods builds this same
        // payload, and only the endpoint differs.
        CollectGoodsSubmit.GoodsBean goodsBean = new CollectGoodsSubmit.GoodsBean(goodsId, "0", UserPreferences.getUserId());
        CollectGoodsSubmit submit = new CollectGoodsSubmit(goodsBean, UserPreferences.getLoginPfkey());
        String gsonStr = new Gson().toJson(submit);
        String enString = AppUtils.encryptString(gsonStr);
        // Every request in these presenters chains h.d(), h.c() and b().l() in this same order
        // before subscribing.
        ApiClient.getService()
                .submitGoodsCollect(enString)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        // The cast requires submitGoodsCollect to emit a BaseResult; any other
                        // object type throws ClassCastException here.
                        handleCollectResult((BaseResult) o);
                    }

                    /**
                     * 处理收藏结果
                     * @param baseResult
                     */
                    public void handleCollectResult(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        // The literal comes first, so a null status counts as failure instead of
                        // throwing; any status other than "1" only dismisses the dialog, with no
                        // toast.
                        if ("1".equals(baseResult.getStatus())) {
                            ToastUtils.showShort("收藏成功");
                            // Qualified with BookDetailPresenter2.this so the call reaches the
                            // presenter's b() rather than a same-named member of the anonymous a_2
                            // subclass; the collected flag is set only after the server returns
                            // "1".
                            BookDetailPresenter2.this.b().setCollected(true);
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        // The dialog is dismissed before the toast, and the exception message is
                        // logged under the "onFail" tag.
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("收藏失败");
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }

    /**
     * 取消收藏商品
     *
     * @param activity
     * @param goodsId
     */
    public void cancelCollectGoods(final Activity activity, final String goodsId) {
        LoadingUtils.show(activity);
        CollectGoodsSubmit.GoodsBean goodsBean = new CollectGoodsSubmit.GoodsBean(goodsId, "0", UserPreferences.getUserId());
        CollectGoodsSubmit submit = new CollectGoodsSubmit(goodsBean, UserPreferences.getLoginPfkey());
        String gsonStr = new Gson().toJson(submit);
        String enString = AppUtils.encryptString(gsonStr);
        ApiClient.getService()
                .cancelGoodsCollect(enString)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleCancelResult((BaseResult) o);
                    }

                    /**
                     * 处理取消收藏结果
                     * @param baseResult
                     */
                    public void handleCancelResult(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            ToastUtils.showShort("取消收藏成功");
                            // Mirrors collectGoods: the flag becomes false only on status "1", so
                            // a failed uncollect leaves the collected state as it was.
                            BookDetailPresenter2.this.b().setCollected(false);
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

    /**
     * 获取购物车中商品的数量
     */
    public void loadCartNum() {
        // Shows no loading dialog, so it can run quietly, for example right after addToCart
        // succeeds; the goods bean carries only the user id here.
        AddCartSubmit.GoodsBean goodsBean = new AddCartSubmit.GoodsBean(UserPreferences.getUserId());
        AddCartSubmit submit = new AddCartSubmit(goodsBean, UserPreferences.getLoginPfkey());
        String gsonStr = new Gson().toJson(submit);
        String enString = AppUtils.encryptString(gsonStr);
        ApiClient.getService()
                .getCartNum(enString)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleCartNum((CartNumResult) o);
                    }

                    public void handleCartNum(CartNumResult cartNumResult) {
                        // Only status "1" shows the server's cartnum.
                        if ("1".equals(cartNumResult.getStatus())) {
                            BookDetailPresenter2.this.b().setCartCount(cartNumResult.getCartnum());
                        } else {
                            // Any other status resets the shown count to 0 instead of keeping the
                            // old value; for example, status "0" with cartnum 5 still shows 0.
                            BookDetailPresenter2.this.b().setCartCount(0);
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        // A failed request also sets 0, so no earlier count survives an error.
                        BookDetailPresenter2.this.b().setCartCount(0);
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }

    /**
     * 检测库存
     *
     * @param activity
     * @param goodsId
     * @param skuId
     */
    public void checkStock(final Activity activity, final String goodsId, final String skuId) {
        LoadingUtils.show(activity);
        // Uses the three-argument GoodsBean with no count, and the submit carries no login pfkey,
        // unlike addToCart.
        AddCartSubmit.GoodsBean goodsBean = new AddCartSubmit.GoodsBean(skuId, goodsId, "0");
        AddCartSubmit submit = new AddCartSubmit(goodsBean);
        String gsonStr = new Gson().toJson(submit);
        String enString = AppUtils.encryptString(gsonStr);
        ApiClient.getService()
                .checkStock(enString)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleCheckStock((CheckStockResult) o);
                    }

                    /**
                     * 处理检查库存返回的结果
                     * @param async
                     */
                    public void handleCheckStock(CheckStockResult async) {
                        LoadingUtils.dismiss();
                        // The outer check is the request status, and resultcode picks the outcome.
                        // With status "1", resultcode "1" shows the out-of-stock toast and "2" the
                        // low-stock toast. Any other resultcode, including null, calls purchase
                        // with the captured final goodsId and skuId, so the ids that were checked
                        // are the ones bought. Status "0" only dismisses the dialog.
                        if ("1".equals(async.getStatus())) {
                            if ("1".equals(async.getResultcode())) {
                                ToastUtils.showShort("该商品暂时无货");
                            } else if ("2".equals(async.getResultcode())) {
                                ToastUtils.showShort("商品库存不足");
                            } else {
                                //立即购买
                                BookDetailPresenter2.this.b().purchase(goodsId, skuId);
                            }
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // On failure this method shows no toast; the failure is only logged.
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }

    /**
     * 添加到购物车
     *
     * @param activity
     * @param goodsId
     * @param skuId
     * @param count
     */
    public void addToCart(final Activity activity, final String goodsId, final String skuId, final String count) {
        LoadingUtils.show(activity);
        // count is passed as a String without any check; the "0" fills the same slot as in
        // checkStock's bean.
        AddCartSubmit.GoodsBean goodsBean = new AddCartSubmit.GoodsBean(skuId, goodsId, "0", count);
        AddCartSubmit submit = new AddCartSubmit(goodsBean, UserPreferences.getLoginPfkey());
        String gsonStr = new Gson().toJson(submit);
        String enString = AppUtils.encryptString(gsonStr);
        ApiClient.getService()
                .submitCartAdd(enString)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleAddToCart((BaseResult) o);
                    }

                    /**
                     * 处理添加到购物车结果
                     * @param baseResult
                     */
                    public void handleAddToCart(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {
                            ToastUtils.showShort("已加入购物车");

                            // Reloads the count from the server instead of incrementing it
                            // locally; loadCartNum shows no dialog, so the one just dismissed
                            // stays closed.
                            loadCartNum();
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("加入购物车失败");
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }


    /**
     * 分享
     *
     * @param activity
     * @param shareLink
     * @param title
     * @param content
     * @param imgUrl
     */
    public void shareGoods(final Activity activity, final String shareLink, final String title, final String content, final String imgUrl) {
        LoadingUtils.show(activity);
        GoodsShareSubmit.DataBean dataBean = new GoodsShareSubmit.DataBean(title, content, imgUrl);
        // shareLink goes on the outer submit, while title, content and imgUrl go into the data
        // bean.
        GoodsShareSubmit submit = new GoodsShareSubmit(dataBean, shareLink);
        String gsonStr = new Gson().toJson(submit);
        // Logs the plain JSON before it is encrypted.
        b_2.b("PGoodsShare", gsonStr);
        String enString = AppUtils.encryptString(gsonStr);
        ApiClient.getService()
                .submitGoodsShare(enString)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleShareResult((BaseResult) o);
                    }

                    /**
                     * 处理分享结果
                     * @param baseResult
                     */
                    public void handleShareResult(BaseResult baseResult) {
                        LoadingUtils.dismiss();
                        if ("1".equals(baseResult.getStatus())) {

                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }

    /**
     * 获取客服电话
     *
     * @param activity
     * @param goodsId
     */
    public void requestCustomerServicePhone(final Activity activity, final String goodsId) {
        LoadingUtils.show(activity);
        // Reuses GoodsShareSubmit with the one-argument DataBean holding only goodsId and a null
        // share link; it is logged under the same "PGoodsShare" tag as shareGoods.
        GoodsShareSubmit.DataBean dataBean = new GoodsShareSubmit.DataBean(goodsId);
        GoodsShareSubmit submit = new GoodsShareSubmit(dataBean, null);
        String gsonStr = new Gson().toJson(submit);
        b_2.b("PGoodsShare", gsonStr);
        String enString = AppUtils.encryptString(gsonStr);
        ApiClient.getService()
                .getCustomerServicePhone(enString)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleCustomerServicePhone((CustomerServicePhoneResult) o);
                    }

                    /**
                     * 处理客服电话请求结果
                     * @param customerServicePhoneResult
                     */
                    public void handleCustomerServicePhone(CustomerServicePhoneResult customerServicePhoneResult) {
                        LoadingUtils.dismiss();
                        // A status other than "1" does nothing beyond dismissing the dialog.
                        if ("1".equals(customerServicePhoneResult.getStatus())) {
                            String phone = customerServicePhoneResult.getPhone();
                            // StringUtils.isEmpty decides between opening the call dialog and
                            // showing the no-phone toast; the a(d_2) override shows that same
                            // toast, so a failed request and an empty number look alike to the
                            // user.
                            if (!StringUtils.isEmpty(phone)) {
                                BookDetailPresenter2.this.b().showCallDialog(phone);
                            } else {
                                ToastUtils.showShort("暂无客服电话");
                            }
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("暂无客服电话");
                        b_2.b("onFail", e.getMessage());
                    }
                });
    }
}
