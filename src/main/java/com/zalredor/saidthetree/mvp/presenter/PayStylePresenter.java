/*
 * Drives the payment screen: pay2 picks WeChat or Alipay from payType, asks the server to create a
 * payment order, and on success hands the server's order data to the matching payment SDK; the
 * class also cancels or changes an order and loads its detail. Every request follows one path:
 * show the loading dialog, put the user id, an order or trade number and the login key into an
 * OderShopSubmit, serialize it with the shared gson, encrypt it with AppUtils.encryptString and
 * send it through ApiClient. Both callbacks of every request dismiss the loading dialog first. A
 * reply status other than "1" shows the server's error for the two payment calls and is otherwise
 * dropped.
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
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.AilPayOrderResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.OrderDetailResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.WxOrderResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.OderShopSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.PayStyleActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.TaskExecutor;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.util.List;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

//支付方式
public class PayStylePresenter extends cn.droidlover.xdroidmvp.mvp.h<PayStyleActivity>{
    /**
     * Created on first use by whichever of the four request methods runs first, then reused by the
     * others, which is why each of them checks for null before use.
     */
    private Gson gson;
    /**
     * The value is also sent to the server in the order request. Only the exact string "1" selects
     * WeChat; any other value, null included, takes the Alipay path.
     */
    public  String payType="1";//支付方式 1=微信支付，否则支付宝支付


    //支付
    public void   pay2(Activity  activity ,String    tradeno, final PayStyleActivity.PayHandler  handler){

        // The handler is used only on the Alipay path, whose result comes back as a Message; the
        // WeChat path ignores it.
        if ("1".equals(payType)){
            payByWeChat(activity,tradeno);
        }else{
            //支付宝
            payByAlipay(activity,tradeno,handler);
        }

    }

    /**
     * 支付宝支付
     */
    private void payByAlipay(final Activity  activity , final String    tradeno, final PayStyleActivity.PayHandler  handler) {
        LoadingUtils.show(activity);

        // payType travels as the third DataBean field; on this path it is anything but "1", and
        // the fourth field is sent as null.
        OderShopSubmit orderShopSubmit = new OderShopSubmit(new OderShopSubmit.DataBean(
                UserPreferences.getUserId(), tradeno, payType, null),
                UserPreferences.getLoginPfkey());
        if (gson==null){
            gson=new Gson();
        }
        String inParams= gson.toJson(orderShopSubmit);

        // The server receives the encrypted JSON text rather than the object, so the Gson
        // serialization of OderShopSubmit is what defines the request body.
        String encryptParams= AppUtils.encryptString(inParams);


        ApiClient.getService().createAliPayPayOrder(encryptParams)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<AilPayOrderResult>() {
                    @Override
                    public void onNext(AilPayOrderResult result) {
                        handleResult(result);
                    }

                    @Override
                    protected void a(d_2 e) {
                        // Closes the dialog opened at the start of payByAlipay; the exception's
                        // message is only logged, and the user gets no toast.
                        LoadingUtils.dismiss();
                        b_2.b("getWeChatPay", e.getMessage());
                    }

                    // On status "1" the tradeno field of the reply is the order string given to
                    // the Alipay SDK; any other status shows the server's errorMsg as a toast, and
                    // no payment starts.
                    public void handleResult(AilPayOrderResult  result) {
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())){
                            startAlipay(activity,result.getTradeno(),handler);
                        }else{
                            ToastUtils.showShort(result.getErrorMsg());
                        }
                    }
                });

    }



    /**
     * 发动支付宝支付
     */
    private void  startAlipay(final Activity activity, final String tradeNo, final Handler  handler){

        // PayTask.pay returns its result synchronously, so it runs on a TaskExecutor thread rather
        // than the caller's, and the result string is delivered through the handler instead of
        // being returned.
        TaskExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(tradeNo, true);

                // what is set to 1 and obj to the SDK's raw result string; these two fields are
                // all the handler receives.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * 微信支付
     */
    private void payByWeChat(final  Activity activity,final  String  tradeno) {
        LoadingUtils.show(activity);

        OderShopSubmit orderShopSubmit = new OderShopSubmit(new OderShopSubmit.DataBean(
                UserPreferences.getUserId(), tradeno, payType, null),
                UserPreferences.getLoginPfkey());
        if (gson==null){
            gson=new Gson();
        }

        String inParams=gson.toJson(orderShopSubmit);

        String encryptParams= AppUtils.encryptString(inParams);


        ApiClient.getService().createWxPayOrder(encryptParams)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<WxOrderResult>() {
                    @Override
                    public void onNext(WxOrderResult result) {
                        handleResult(result);
                    }

                        @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("getWeChatPay", e.getMessage());
                    }

                    public void handleResult(WxOrderResult  result) {
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())){
                            // On status "1" the TradenoBean in the reply already holds every
                            // signed field WeChat needs, and they are passed on without change.
                            invokeWeChatPay(activity,result.getTradeno());
                        }else{
                            ToastUtils.showShort(result.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 调起微信支付
     * @param result
     */
    private void  invokeWeChatPay(final  Activity  activity,WxOrderResult.TradenoBean result){
        // Each PayReq field, sign included, is copied unchanged from the server's TradenoBean, so
        // the client never computes a signature. The boolean returned by sendReq is not checked.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(cn.droidlover.xdroidmvp.a_2.o);

        PayReq req = new PayReq();
        req.appId = result.getAppid();
        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayid();
        req.packageValue = result.getPackageX();
        req.nonceStr = result.getNoncestr();
        req.timeStamp = result.getTimestamp();
        req.sign = result.getSign();
        api.sendReq(req);
        // finish is called on b() right after sendReq, without waiting for the payment outcome.
        b().finish();
    }

    /**
     * 取消订单
     */
    public  void   cancelOrder(Activity  activity ,String  orderId){
        // Cancelling is changeOrderStatus with status "-1", which also selects the cancel-success
        // toast below.
        changeOrderStatus(activity,orderId,"-1");
    }

    /**
     * 改变订单状态
     * @param  status  -1=取消
     */
    public  void  changeOrderStatus(Activity activity, final  String orderId,final  String status){
        LoadingUtils.show(activity);

        // Uses the three-argument DataBean: user id, order id and the requested status.
        OderShopSubmit orderShopSubmit=new OderShopSubmit(new OderShopSubmit.DataBean(UserPreferences.getUserId(),
                orderId,status),UserPreferences.getLoginPfkey());

        if (gson==null){
            gson=new Gson();
        }
        String inParams= gson.toJson(orderShopSubmit);
        String encryptParams=AppUtils.encryptString(inParams);

        ApiClient.getService().confirmOrder(encryptParams)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        handleResult(baseResult);

                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("testChangeOrderStatue", e.getMessage());
                    }

                    public void handleResult(BaseResult  result){
                        LoadingUtils.dismiss();
                        // The server's "1" means success. The toast text depends on the requested
                        // status: "-1" gets the cancel message, any other status the generic one.
                        // A reply status other than "1" shows nothing and leaves the screen open.
                        if ("1".equals(result.getStatus())){
                            if (status.equals("-1")){
                                ToastUtils.showShort("订单取消成功");
                            }else {
                                ToastUtils.showShort("操作成功");
                            }

                            PayStylePresenter.this.b().finish();
                        }
                    }
                });
    }

    /**
     * 订单详情
     */
    public  void   loadOrderDetail(Activity  activity ,final  String orderId){
        LoadingUtils.show(activity);
        OderShopSubmit orderShopSubmit=new OderShopSubmit(new OderShopSubmit.DataBean(UserPreferences.getUserId(),
                orderId),UserPreferences.getLoginPfkey());

        if (gson==null){
            gson=new Gson();
        }
        String inParams=gson.toJson(orderShopSubmit);
        String encryptParams= AppUtils.encryptString(inParams);

        ApiClient.getService().getOrderDetail(encryptParams)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<OrderDetailResult>() {
                    @Override
                    public void onNext(OrderDetailResult result) {
                        handleResult(result);
                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // Unlike the other requests, this one also passes the exception to
                        // showOrderDetailError on b().
                        PayStylePresenter.this.b().showOrderDetailError(e);
                        b_2.b("onFail", e.getMessage());
                    }

                    public void handleResult(OrderDetailResult  orderDetailResult) {
                        LoadingUtils.dismiss();

                        if ("1".equals(orderDetailResult.getStatus())){
                            List<OrderDetailResult.RowsBean>  orderDetailList =orderDetailResult.getRows();

                            // Only the first row is bound. A null or empty rows list leaves the
                            // screen unchanged and shows no message.
                            if(orderDetailList!=null &&orderDetailList.size()>0){
                                PayStylePresenter.this.b().bindOrderDetail(orderDetailList.get(0));
                            }
                        }
                    }
                });
    }



}
