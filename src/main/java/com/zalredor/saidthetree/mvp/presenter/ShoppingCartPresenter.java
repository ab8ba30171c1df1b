/*
 * Sends cart operations to the API for ShoppingCartActivity: loading the cart, submitting an
 * order, removing items and adding an item. Each method serializes a request model to JSON,
 * encrypts it with AppUtils.encryptString, subscribes to the matching service call and reacts only
 * to the status strings it checks. deleteCartItems calls loadCart after a successful removal, so
 * the shown cart is fetched again. Every method except loadCart shows a loading indicator before
 * its call and dismisses it in both handleResult and a(...).
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;
import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ShoppingCartResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.SubmitResultModel;
import com.zalredor.saidthetree.mvp.model.submitmodel.AddCartSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.SubmitDeleteCartModel;
import com.zalredor.saidthetree.mvp.model.submitmodel.SubmitOrderModel;
import com.zalredor.saidthetree.mvp.ui.activity.ShoppingCartActivity;
import com.zalredor.saidthetree.mvp.ui.activity.SubmitOrderActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

public class ShoppingCartPresenter extends h<ShoppingCartActivity> {

    /**
     * Created lazily and reused only by loadCart; the other methods build a new Gson for each
     * call.
     */
    private Gson gson;

    /**
     * The request carries only the user id inside GoodsBean, plus the login key. Rows reach
     * onCartLoaded only on status "1"; any other status is ignored.
     */
    public void loadCart() {
        AddCartSubmit cartSubmit = new AddCartSubmit(new AddCartSubmit.GoodsBean(UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        if (gson == null) gson = new Gson();
        String s = gson.toJson(cartSubmit);
        String encryptString = AppUtils.encryptString(s);
        ApiClient.getService().getShoppingCart(encryptString).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).compose(b().l()).subscribe(new a_2<ShoppingCartResult>() {
            @Override
            public void onNext(ShoppingCartResult shoppingCartResult) {
                handleResult(shoppingCartResult);
            }

            public void handleResult(ShoppingCartResult baseResult) {
                if ("1".equals(baseResult.getStatus())) {
                    ShoppingCartPresenter.this.b().onCartLoaded(baseResult.getRows());
                }
            }

            // The d_2 is passed to onStatusEvent and its message is logged. No loading indicator
            // is dismissed here because loadCart never shows one.
            @Override
            protected void a(d_2 error) {
                ShoppingCartPresenter.this.b().onStatusEvent(error);
                b_2.b("onFail", error.getMessage());
            }
        });
    }

    /**
     * order is both the request body and, on status "1", the model handed to
     * SubmitOrderActivity.start along with "1", so the next screen receives exactly what was sent.
     */
    public void submitOrder(final Activity activity, final SubmitOrderModel order) {
        LoadingUtils.show(activity);
        SubmitOrderModel cartSubmit = order;
        String s = new Gson().toJson(cartSubmit);
        String encryptString = AppUtils.encryptString(s);
        ApiClient.getService().submitOrder(encryptString).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).compose(b().l()).subscribe(new a_2<SubmitResultModel>() {
            @Override
            public void onNext(SubmitResultModel shoppingCartResult) {
                handleResult(shoppingCartResult);
            }

            public void handleResult(SubmitResultModel baseResult) {
                LoadingUtils.dismiss();
                // -6 时按规格提示错误信息
                if ("-6".equals(baseResult.getStatus())) {
                    ShoppingCartPresenter.this.b().onStockError(baseResult.getRows().getSpecId(), new d_2(baseResult.getErrorMsg(), 6));
                } else if ("1".equals(baseResult.getStatus())) {
                    SubmitOrderActivity.start(activity, order, "1");
                }
            }

            @Override
            protected void a(d_2 error) {
                LoadingUtils.dismiss();
                b_2.b("onFail", error.getMessage());
            }
        });
    }

    /**
     * The given model is serialized as-is and sent to submitCartRemove.
     */
    public void deleteCartItems(Activity activity, SubmitDeleteCartModel order) {
        LoadingUtils.show(activity);
        SubmitDeleteCartModel cartSubmit = order;
        String s = new Gson().toJson(cartSubmit);
        String encryptString = AppUtils.encryptString(s);
        ApiClient.getService().submitCartRemove(encryptString).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).compose(b().l()).subscribe(new a_2<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult1) {
                handleResult(baseResult1);
            }

            public void handleResult(BaseResult baseResult) {
                LoadingUtils.dismiss();
                // On success, a "deleted successfully" toast is shown and loadCart fetches the
                // cart again so the list reflects the removal.
                if ("1".equals(baseResult.getStatus())) {
                    ToastUtils.showShort("删除成功");
                    loadCart();
                }
            }

            @Override
            protected void a(d_2 error) {
                LoadingUtils.dismiss();
                // A "deletion failed" toast is shown, the message is logged, and the cart is not
                // reloaded.
                ToastUtils.showShort("删除失败");
                b_2.b("onFail", error.getMessage());
            }
        });
    }

    /**
     * GoodsBean is built from the book id, shop id, spec id and user id in that order, alongside
     * the login key. The response only closes the loading indicator and triggers no screen update,
     * whatever its status.
     */
    public void addToCart(Activity activity, String bookId, String bookSpecsId, String shopId) {
        LoadingUtils.show(activity);
        AddCartSubmit cartSubmit = new AddCartSubmit(new AddCartSubmit.GoodsBean(bookId, shopId, bookSpecsId, UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        String s = new Gson().toJson(cartSubmit);
        String encryptString = AppUtils.encryptString(s);
        ApiClient.getService().submitCartAdd(encryptString).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).compose(b().l()).subscribe(new a_2<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                handleResult(baseResult);
            }

            public void handleResult(BaseResult baseResult) {
                LoadingUtils.dismiss();
                if ("1".equals(baseResult.getStatus())) {
                }
            }

            @Override
            protected void a(d_2 error) {
                LoadingUtils.dismiss();
                b_2.b("onFail", error.getMessage());
            }
        });
    }
}
