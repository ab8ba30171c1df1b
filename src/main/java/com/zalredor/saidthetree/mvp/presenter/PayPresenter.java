/*
 * Creates a payment order for goods and starts either WeChat Pay or Alipay, depending on payType.
 * pay3 builds a CoursePaySubmit, passes its JSON through AppUtils.encryptString and sends it to
 * createWxOrder or createAliPayOrder. On status "1" it hands the returned trade data to
 * launchWeChatPay or launchAliPay. WeChat results are not read back here. Alipay's result string
 * goes to the caller's Handler as a message with what 1.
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
import com.zalredor.saidthetree.mvp.model.submitmodel.CoursePaySubmit;
import com.zalredor.saidthetree.mvp.ui.activity.CoursePayActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.TaskExecutor;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

public class PayPresenter extends h<CoursePayActivity> {

    private Gson gson;
    /**
     * This field is public and read only when pay3 runs, so callers must set it beforehand. Only
     * "1" and "2" send a request.
     */
    public String payType = "1";    // 1-微信 2-支付宝

    /**
     * payType (1-微信,2-支付宝)
     */
    public void pay3(final Activity activity, String goodsId, String typeFrom, String payPrice, final Handler handler) {
        // Both branches dismiss the indicator in each callback.
        LoadingUtils.show(activity);
        // The DataBean holds user id, goodsId, payType, typeFrom, payPrice and an empty last
        // field. The login key is sent beside the DataBean.
        CoursePaySubmit orderSubmit = new CoursePaySubmit(new CoursePaySubmit.DataBean(UserPreferences.getUserId()
                ,goodsId,payType,typeFrom,payPrice,""),UserPreferences.getLoginPfkey());
        if (gson == null){
            gson = new Gson();
        }
        String json = gson.toJson(orderSubmit);
        String sn = AppUtils.encryptString(json);
        if ("1".equals(payType)) {
            ApiClient.getService().createWxOrder(sn).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c()).compose(b().l()).subscribe(new a_2() {
                @Override
                public void onNext(Object o) {
                    handleWxOrderResult((WxOrderResult) o);
                }

                public void handleWxOrderResult(WxOrderResult result) {
                    // Dismiss comes before the status check, so a non-"1" status closes the
                    // indicator and starts no payment.
                    LoadingUtils.dismiss();
                    if ("1".equals(result.getStatus())) {
                        b_2.b("获取订单号成功");
                        // The Tradeno bean holds the signed fields that launchWeChatPay copies
                        // into PayReq.
                        launchWeChatPay(activity,result.getTradeno());
                    }
                }

                @Override
                protected void a(d_2 e) {
                    LoadingUtils.dismiss();
                    b_2.b("testChangeOrderStatue", e.getMessage());
                }
            });
        } else if ("2".equals(payType)) {
            // In this branch getTradeno yields a String that is passed as-is to PayTask.pay.
            ApiClient.getService().createAliPayOrder(sn).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c())
                    .compose(b().l()).subscribe(new a_2() {
                @Override
                public void onNext(Object o) {
                    handleAilPayOrderResult((AilPayOrderResult) o);
                }

                public void handleAilPayOrderResult(AilPayOrderResult result) {
                    LoadingUtils.dismiss();
                    if ("1".equals(result.getStatus())) {
                        b_2.b("获取订单号成功");
                        // handler is handed on untouched; it receives the Alipay result later.
                        launchAliPay(activity,result.getTradeno(),handler);
                    }
                }

                @Override
                protected void a(d_2 e) {
                    LoadingUtils.dismiss();
                    b_2.b("testChangeOrderStatue", e.getMessage());
                }
            });
        }
    }


    /**
     * The IWXAPI is created with a null app id and then registered with a_2.o before any request
     * is sent. All PayReq fields are copied from the server's trade bean without change.
     */
    private void launchWeChatPay(Activity activity, WxOrderResult.TradenoBean tradenoBean) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, null);
        wxapi.registerApp(cn.droidlover.xdroidmvp.a_2.o);
        PayReq req = new PayReq();
        req.appId = tradenoBean.getAppid();
        req.nonceStr = tradenoBean.getNoncestr();
        req.partnerId = tradenoBean.getPartnerid();
        req.prepayId = tradenoBean.getPrepayid();
        req.packageValue = tradenoBean.getPackageX();
        req.timeStamp = tradenoBean.getTimestamp();
        req.sign = tradenoBean.getSign();
        // sendReq hands the request to WeChat, and finish on b() runs right away, without waiting
        // for a payment result.
        wxapi.sendReq(req);
        b().finish();
    }
    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on TaskExecutor, and the result
     * returns through the caller's Handler.
     */
    private void launchAliPay(final Activity activity, final String tradeno, final Handler handler){
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The true argument lets the Alipay SDK show its own loading UI during payment.
                String result = new PayTask(activity).pay(tradeno,true);
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                // The Handler must treat a message with what 1 as carrying the raw Alipay result
                // String in obj.
                handler.sendMessage(message);
            }
        });
    }


}
