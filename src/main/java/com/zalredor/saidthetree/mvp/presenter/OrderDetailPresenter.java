/*
 * Runs the server actions of the order-detail screen: it loads one order, deletes it, changes its
 * status, and starts a WeChat or Alipay payment. Each request wraps the stored user id, the order
 * number and, for some calls, a status or pay type in OderShopSubmit together with the login key.
 * That is serialized with one Gson created lazily, passed through AppUtils.encryptString and sent
 * through ApiClient. Every request method shows the loading dialog first and dismisses it in both
 * the result and failure branches. A successful status change calls loadOrderDetail again, and a
 * successful payment order is handed to a private launcher that starts the WeChat or Alipay SDK.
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
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.global.PathConfig;
import com.zalredor.saidthetree.mvp.model.resultmodel.AilPayOrderResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.OrderDetailResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.WxOrderResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.OderShopSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.OrderDetailActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.TaskExecutor;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import java.util.List;

public class OrderDetailPresenter  extends cn.droidlover.xdroidmvp.mvp.h<OrderDetailActivity> {

    /**
     * Shared by every request method; whichever method runs first creates it.
     */
    private Gson gson;
    /**
     * Pay type codes placed in OderShopSubmit.DataBean: payWithWeChat sends PAY_TYPE_WECHAT ("1")
     * and payWithAlipay sends PAY_TYPE_ALIPAY ("2").
     */
    public String PAY_TYPE_WECHAT = "1";
    public String PAY_TYPE_ALIPAY = "2";

    /**
     * 根据订单号，从服务器获取该订单的详情
     * @param activity 调用的Activity，用于显示加载框
     * @param orderNumber 订单主号
     */
    public void loadOrderDetail(final Activity activity, String orderNumber) {
        LoadingUtils.show(activity);
        OderShopSubmit submitMode =new OderShopSubmit(new OderShopSubmit.DataBean(
                UserPreferences.getUserId(), orderNumber),UserPreferences.getLoginPfkey());
        if(gson==null)
            gson = new Gson();
        String submitJson = gson.toJson(submitMode);
        String uploadData = AppUtils.encryptString(submitJson);
        ApiClient.getService().getOrderDetail(uploadData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {

                    @Override
                    public void onNext(Object o) {
                        handleOrderDetail((OrderDetailResult) o);
                    }

                    public void handleOrderDetail(OrderDetailResult orderDetailResult){
                        LoadingUtils.dismiss();
                        String status = orderDetailResult.getStatus();
                        // Only the first row is passed to showOrderDetail. If the rows are null or
                        // empty, or the status is not "1", showOrderDetail is not called.
                        if ("1".equals(status)) {
                            //成功获取详情
                            List<OrderDetailResult.RowsBean> datas = orderDetailResult.getRows();
                            if(datas!=null&&datas.size()>0){
                                OrderDetailPresenter.this.b().showOrderDetail(datas.get(0));
                            }
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // Besides dismissing the dialog, a failure passes the d_2 to showError on
                        // b().
                        OrderDetailPresenter.this.b().showError(e);
                        b_2.b("onFail", e.getMessage());
                    }
                });

    }

    /**
     * Sends the order through the cancelOrder endpoint. On status "1" it shows a toast and
     * finishes the activity passed in, instead of loading the order again.
     */
    public void deleteOrder(final Activity activity, String orderNumber){
        LoadingUtils.show(activity);

        OderShopSubmit submitMode =new OderShopSubmit(new OderShopSubmit.DataBean(
                UserPreferences.getUserId(), orderNumber),UserPreferences.getLoginPfkey());
        if(gson==null)
            gson = new Gson();
        String submitJson = gson.toJson(submitMode);
        String uploadData = AppUtils.encryptString(submitJson);
        ApiClient.getService().cancelOrder(uploadData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {

                    @Override
                    public void onNext(Object o) {
                        handleDeleteOrderResult((BaseResult) o);

                    }
                    public void handleDeleteOrderResult(BaseResult baseResult){
                        LoadingUtils.dismiss();
                        String status = baseResult.getStatus();
                        if ("1".equals(status)) {
                            //后台删除成功
                            ToastUtils.showShort("订单删除成功");
                            // activity is final so this subscriber can call finish on it once the
                            // response arrives.
                            activity.finish();
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("deleteOder", e.getMessage());
                    }
                });

    }


    /**
     * Shares changeOrderStatus with confirmReceipt; the two differ only in the status string they
     * pass.
     */
    public void cancelOrder(final Activity activity, String orderNumber){
        //取消订单，更改状态为-1
        changeOrderStatus(activity,orderNumber,"-1");
    }

    /**
     * Passes "3", which changeOrderStatus maps to its own success toast.
     */
    public void confirmReceipt(final Activity activity, String orderNumber){
        //确认收货，更改状态为3
        changeOrderStatus(activity,orderNumber,"3");
    }

    /**
     * 更改当前订单的状态
     * @param orderNumber 订单主号
     * @param newStatus 要更新为的状态 -1：取消订单 3：确认收货
     */
    public void changeOrderStatus(final Activity activity, final String orderNumber, final String newStatus){
        // Every status value goes through the confirmOrder endpoint. orderNumber, newStatus and
        // activity are final because the subscriber below reads them after the response.
        LoadingUtils.show(activity);

        OderShopSubmit submitMode =new OderShopSubmit(new OderShopSubmit.DataBean(
                UserPreferences.getUserId(), orderNumber, newStatus),UserPreferences.getLoginPfkey());
        if(gson==null)
            gson = new Gson();
        String submitJson = gson.toJson(submitMode);
        String uploadData = AppUtils.encryptString(submitJson);
        ApiClient.getService().confirmOrder(uploadData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {

                    @Override
                    public void onNext(Object o) {
                        handleStatusChangeResult((BaseResult) o);
                    }

                    public void handleStatusChangeResult(BaseResult baseResult){
                        LoadingUtils.dismiss();
                        String status = baseResult.getStatus();
                        // The toast is picked by comparing newStatus: "-1" and "3" each have their
                        // own text, and any other value gets a generic message. The dialog is
                        // dismissed before loadOrderDetail runs, and that call shows its own
                        // dialog and then fetches the order again.
                        if("1".equals(status)){
                            //操作成功，显示提示，并重新加载订单信息
                            if(newStatus.equals("-1")){
                                ToastUtils.showShort("订单取消成功");
                            }else if(newStatus.equals("3")){
                                ToastUtils.showShort("收货成功");
                            }else{
                                ToastUtils.showShort("操作成功");
                            }
                            loadOrderDetail(activity, orderNumber);
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("testChangeOrderStatue", e.getMessage());
                    }
                });

    }

    /**
     * 调用SDK进行微信支付
     * @param activity 调用的Activity，显示进度条使用
     * @param orderNumber 订单主号
     */
    public void payWithWeChat(final Activity activity, String orderNumber){
        // Asks the server to create a WeChat payment order with pay type "1". The fourth DataBean
        // argument is null here, as it is in payWithAlipay.
        LoadingUtils.show(activity);
        OderShopSubmit submitMode =new OderShopSubmit(new OderShopSubmit.DataBean(
                UserPreferences.getUserId(), orderNumber, PAY_TYPE_WECHAT, null)
                , UserPreferences.getLoginPfkey());
        if(gson==null)
            gson = new Gson();
        String submitJson = gson.toJson(submitMode);
        String uploadData = AppUtils.encryptString(submitJson);
        ApiClient.getService().createWxPayOrder(uploadData)
            .compose(h.d())
            .compose(h.c())
            .compose(b().l())
            .subscribe(new a_2() {

                @Override
                public void onNext(Object o) {
                    handleWeChatPayResult((WxOrderResult) o);
                }

                public void handleWeChatPayResult(WxOrderResult payResult){
                    LoadingUtils.dismiss();
                    String status = payResult.getStatus();
                    // Only status "1" sets PathConfig.defaultIndex to 2 and launches WeChat with
                    // the returned tradeno bean; any other status shows the server's error message
                    // and launches nothing. The Alipay path never sets defaultIndex.
                    if("1".equals(status)){
                        //成功
                        PathConfig.defaultIndex=2;
                        WxOrderResult.TradenoBean tradenoBean = payResult.getTradeno();
                        //调起微信支付
                        launchWeChatPay(activity,tradenoBean);
                    }else{
                        //失败，提示错误信息
                        ToastUtils.showShort(payResult.getErrorMsg());
                    }
                }
                @Override
                protected void a(d_2 e) {
                    LoadingUtils.dismiss();
                    b_2.b("getWeChatPay", e.getMessage());
                }
            });
    }

    /**
     * 调起微信支付程序
     */
    private void launchWeChatPay(Activity activity, WxOrderResult.TradenoBean tradenoBean) {
        // Creates the WeChat API object on activity and calls registerApp with a_2.o before any
        // request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(cn.droidlover.xdroidmvp.a_2.o);
        //发送请求，调起微信后台
        PayReq payReq = new PayReq();
		// Every PayReq field, including appId, prepayId, nonce, timestamp and sign, is copied from
		// the server's TradenoBean; none of them is computed on the device. sendReq then passes
		// the filled request to WeChat.
		payReq.appId = tradenoBean.getAppid();
        payReq.partnerId = tradenoBean.getPartnerid();
        payReq.prepayId = tradenoBean.getPrepayid();
        payReq.packageValue = tradenoBean.getPackageX();
        payReq.nonceStr = tradenoBean.getNoncestr();
        payReq.timeStamp = tradenoBean.getTimestamp();
        payReq.sign = tradenoBean.getSign();
        api.sendReq(payReq);
    }

    /**
     * 调用SDK进行支付宝支付
     * @param activity 调用的Activity，显示进度条使用
     * @param orderNumber 订单主号
     * @param handler 结果处理Handler
     */
    public void payWithAlipay(final Activity activity, String orderNumber,final Handler handler) {
        // The Alipay order request carries pay type "2". The server's tradeno string is passed
        // unchanged to the Alipay SDK as its order info.
        LoadingUtils.show(activity);
        OderShopSubmit submitMode = new OderShopSubmit(new OderShopSubmit.DataBean(
                UserPreferences.getUserId(), orderNumber, PAY_TYPE_ALIPAY,null)
                , UserPreferences.getLoginPfkey());
        if(gson==null)
            gson = new Gson();
        String submitJson = gson.toJson(submitMode);
        String uploadData = AppUtils.encryptString(submitJson);
        ApiClient.getService().createAliPayPayOrder(uploadData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {

                    @Override
                    public void onNext(Object o) {
                        handleAliPayOrderResult((AilPayOrderResult) o);
                    }

                    public void handleAliPayOrderResult(AilPayOrderResult payResult){
                        LoadingUtils.dismiss();
                        String status = payResult.getStatus();
                        if("1".equals(status)){
                            //成功
                            final String payInfo = payResult.getTradeno();
                            launchAlipay(activity,payInfo,handler);
                        }else{
                            //失败，提示错误信息
                            ToastUtils.showShort(payResult.getErrorMsg());
                        }
                    }
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // The failure path dismisses the dialog and passes the exception message
                        // to b_2.b; no toast is shown.
                        b_2.b("getWeChatPay", e.getMessage());
                    }
                });
    }

    /**
     * 调用SDK调起支付宝
     */
    private void launchAlipay(final Activity activity, final String payInfo, final Handler handler) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs inside this Runnable, which is
        // handed to TaskExecutor, instead of directly in this call. activity, payInfo and handler
        // are final so the Runnable can capture them.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo,true);

                // The raw result string goes back through the caller's Handler as a Message with
                // what = 1 and obj = result. Handler.sendMessage delivers it on that handler's own
                // looper thread, not the thread that ran pay.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // The Runnable holds a reference to activity until pay returns.
        TaskExecutor.getInstance().execute(payRunnable);
    }

}
