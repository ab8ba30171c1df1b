/*
 * Starts a recharge payment in two steps: it asks the server to create an order, then hands the
 * returned data to the matching payment SDK. pay picks the route from payStyle: "1" goes to WeChat
 * and any other value goes to Alipay. Both order requests are built from the same
 * RechargeSubmitData. Each is serialized with the shared Gson, encrypted with
 * AppUtils.encryptString and sent through ApiClient.getService(). On status "1" the trade data
 * starts the SDK; otherwise the server's error message is shown. The Alipay result comes back
 * asynchronously through the supplied handler, while the WeChat path only sends its request.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalredor.saidthetree.mvp.model.resultmodel.AilPayOrderResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.WxOrderResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.RechargeSubmitData;
import com.zalredor.saidthetree.mvp.ui.activity.RechargePayStyleActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.TaskExecutor;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

public class RechargePayStylePresenter extends cn.droidlover.xdroidmvp.mvp.h<RechargePayStyleActivity> {

    /**
     * Created by whichever order method runs first and reused by both afterwards.
     */
    private Gson gson;

    public void pay(Activity activity, String payStyle, String amount, String goodsRewardId,
                    RechargePayStyleActivity.PaymentHandler handler) {
        // payStyle is also sent to the server as the pay type, so the server sees the same value
        // that chose the route here.
        if ("1".equals(payStyle)) {
            loadWxOrder(activity, amount, goodsRewardId, payStyle);
        } else {
            // The handler is only needed on the Alipay route, where the SDK result is posted back
            // to it.
            loadAliOrder(activity, amount, goodsRewardId, payStyle, handler);
        }
    }

    private void loadAliOrder(Activity activity, String amount, String goodsRewardId, String payType,
                              RechargePayStyleActivity.PaymentHandler handler) {
        LoadingUtils.show(activity);
        // The body holds the amount, goods reward id, pay type and user id, with the login pfkey
        // beside it.
        RechargeSubmitData submitData = new RechargeSubmitData(new RechargeSubmitData.DataBean(amount, goodsRewardId,
                payType, UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        if (gson == null) {
            gson = new Gson();
        }
        String jsonStr = gson.toJson(submitData);
        String encryptString = AppUtils.encryptString(jsonStr);
        ApiClient.getService().createAliPayRechargeOrder(encryptString).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).
                compose(b().l()).subscribe(new cn.droidlover.xdroidmvp.g.a_2() {
            @Override public void onNext(Object o) {
                handleResult((AilPayOrderResult) o);
            }

            public void handleResult(AilPayOrderResult result) {
                LoadingUtils.dismiss();
                if ("1".equals(result.getStatus())) {
                    // On this route getTradeno() returns a String that is passed as the order info
                    // to PayTask. On the WeChat route the same getter returns a TradenoBean with
                    // separate fields.
                    startAliPay(activity, result.getTradeno(), handler);
                } else {
                    // A status other than "1" toasts the server's error message. A failed request
                    // only logs, under the tag getWeChatPay, as the WeChat path also does.
                    ToastUtils.showShort(result.getErrorMsg());
                }
            }

            @Override protected void a(cn.droidlover.xdroidmvp.g.d_2 e) {
                LoadingUtils.dismiss();
                cn.droidlover.xdroidmvp.f.b_2.b("getWeChatPay", e.getMessage(), new Object[0]);
            }
        });
    }

    private void startAliPay(final Activity activity, final String tradeNo, final Handler handler) {
        // The pay call runs on TaskExecutor, away from the calling thread. Its result string is
        // then sent to the handler as a Message with what = 1, so the handler's own thread
        // receives it.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(tradeNo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
    }

    private void loadWxOrder(Activity activity, String amount, String goodsRewardId, String payType) {
        LoadingUtils.show(activity);
        RechargeSubmitData submitData = new RechargeSubmitData(new RechargeSubmitData.DataBean(amount, goodsRewardId,
                payType, UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        if (gson == null) {
            gson = new Gson();
        }
        String jsonStr = gson.toJson(submitData);
        String encryptString = AppUtils.encryptString(jsonStr);
        ApiClient.getService().createWxOrder(encryptString).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).
                compose(b().l()).subscribe(new cn.droidlover.xdroidmvp.g.a_2() {
            @Override public void onNext(Object o) {
                handleResult((WxOrderResult) o);
            }

            public void handleResult(WxOrderResult result) {
                LoadingUtils.dismiss();
                if ("1".equals(result.getStatus())) {
                    startWxPay(activity, result.getTradeno());
                } else {
                    ToastUtils.showShort(result.getErrorMsg());
                }
            }

            @Override protected void a(cn.droidlover.xdroidmvp.g.d_2 e) {
                LoadingUtils.dismiss();
                cn.droidlover.xdroidmvp.f.b_2.b("getWeChatPay", e.getMessage(), new Object[0]);
            }
        });
    }

    private void startWxPay(Activity activity, WxOrderResult.TradenoBean tradenoBean) {
        // 微信支付请求
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        // The app id registered here comes from a_2.o. The PayReq below takes its appId from the
        // server's order data instead.
        api.registerApp(cn.droidlover.xdroidmvp.a_2.o);

        PayReq request = new PayReq();
        // Every PayReq field, the sign included, is copied from the server-built TradenoBean;
        // nothing is computed on the device.
        request.appId = tradenoBean.getAppid();
        request.partnerId = tradenoBean.getPartnerid();
        request.prepayId = tradenoBean.getPrepayid();
        request.packageValue = tradenoBean.getPackageX();
        request.nonceStr = tradenoBean.getNoncestr();
        request.timeStamp = tradenoBean.getTimestamp();
        request.sign = tradenoBean.getSign();
        api.sendReq(request);
        // finish() on b() runs right after sendReq, without waiting in this method for any payment
        // outcome.
        b().finish();
    }

}
