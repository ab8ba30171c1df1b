/*
 * Builds order requests for the signed-in user, turns each into JSON with one shared Gson that is
 * created on first use, encrypts it with AppUtils.encryptString and sends it through ApiClient,
 * then handles the reply in an anonymous a_2 subscriber. A reply counts as success only when its
 * status is the string "1". Other statuses are dropped silently, except in the two pay flows,
 * which toast the server's error message. cancelOrder and confirmReceipt both go through
 * changeOrderStatus with fixed status codes. Payment takes two steps: the server first creates a
 * pay order, then the returned trade data goes to the WeChat SDK or, for Alipay, to PayTask, whose
 * result comes back through the caller's Handler.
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
import com.zalredor.saidthetree.global.PathConfig;
import com.zalredor.saidthetree.mvp.model.resultmodel.AilPayOrderResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.OrderListResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.WxOrderResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.OderShopSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.OrderListSubmit;
import com.zalredor.saidthetree.mvp.ui.fragment.OrderListFragment;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.TaskExecutor;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class OrderListPresenter extends cn.droidlover.xdroidmvp.mvp.h<OrderListFragment> {

    /**
     * Fixed page size of 10. It is sent with each list request and also used to turn the reply's
     * total into a page count.
     */
    private int pageSize=10;
    /**
     * Created on first use by whichever method runs first, then reused by every later request from
     * this presenter.
     */
    private com.google.gson.Gson gson;
    public String wechatPayType="1";//微信支付
    public String alipayPayType="2";//支付宝支付


    /**
     * 获取订单列表
     */
    public void loadOrderList(final int page,String orderType){
        // Page and page size are sent as strings, together with the user id, orderType and the
        // login key.
        OrderListSubmit orderListSubmit=new OrderListSubmit(new OrderListSubmit.DataBean(page+"",pageSize+"", UserPreferences.getUserId(),orderType), UserPreferences.getLoginPfkey());
        if (gson==null){
            gson=new com.google.gson.Gson();
        }
        // Every request here builds its body the same way: the JSON of the submit object passed
        // through AppUtils.encryptString.
        String jsonStr= AppUtils.encryptString(gson.toJson(orderListSubmit));
        ApiClient.getService().getOrderList(jsonStr)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        // This method shows no loading indicator, so it only needs to pass e to
                        // showError and hand its message to b_2.b with the tag "onFail".
                        OrderListPresenter.this.b().showError(e);
                        b_2.b("onFail",e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        OrderListResult orderListResult= (OrderListResult) o;
                        if ("1".equals(orderListResult.getStatus())){
                            // Ceiling division: a total of 25 gives (25+9)/10 = 3 pages, 20 gives
                            // 2 and 0 gives 0. The requested page is passed back so the fragment
                            // knows which page the rows belong to. A reply whose status is not "1"
                            // reaches the fragment not at all.
                            int pageCount=(orderListResult.getTotal()+pageSize-1)/pageSize;
                            OrderListPresenter.this.b().showOrderList(page,pageCount,orderListResult.getRows());
                        }
                    }
                });
    }

    /**
     * 修改订单状态
     * @param orderStatus
     */
    public void changeOrderStatus(final Activity activity, final String orderId, final String orderStatus){
        // The loading indicator shown here is dismissed in both subscriber methods, so it is
        // cleared whether the request succeeds or fails.
        LoadingUtils.show(activity);
        OderShopSubmit oderShopSubmit=new OderShopSubmit(new OderShopSubmit.DataBean(UserPreferences.getUserId(),orderId,orderStatus),UserPreferences.getLoginPfkey());
        if (gson==null){
            gson=new Gson();
        }
        String jsonStr=AppUtils.encryptString(gson.toJson(oderShopSubmit));
        ApiClient.getService().confirmOrder(jsonStr)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("testChangeOrderStatue",e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        LoadingUtils.dismiss();
                        BaseResult baseResult= (BaseResult) o;
                        if ("1".equals(baseResult.getStatus())){
                            // orderStatus picks the toast text. "-1" (from cancelOrder) and "3"
                            // (from confirmReceipt) have their own messages, and any other code
                            // gets a generic one. orderStatus must be non-null because equals is
                            // called on it.
                            if (orderStatus.equals("-1")){
                                ToastUtils.showShort("订单取消成功");
                            }
                            else if (orderStatus.equals("3")){
                                ToastUtils.showShort("收货成功");
                            }
                            else {
                                ToastUtils.showShort("操作成功");
                            }
                            // Only a successful change calls refreshOrders. A failure or a status
                            // other than "1" leaves the list as it is shown.
                            OrderListPresenter.this.b().refreshOrders();
                        }
                    }
                });
    }

    /**
     * 删除订单
     * @param activity
     * @param orderId 订单id
     */
    public void deleteOrder(final Activity activity, String orderId){
        LoadingUtils.show(activity);
        // This DataBean holds only the user id and the order id, and it is sent to the service's
        // cancelOrder endpoint.
        OderShopSubmit oderShopSubmit=new OderShopSubmit(new OderShopSubmit.DataBean(UserPreferences.getUserId(),orderId),UserPreferences.getLoginPfkey());
        if (gson==null){
            gson=new Gson();
        }
        String jsonStr=AppUtils.encryptString(gson.toJson(oderShopSubmit));
        ApiClient.getService().cancelOrder(jsonStr)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("deleteOder",e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        LoadingUtils.dismiss();
                        BaseResult baseResult= (BaseResult) o;
                        if ("1".equals(baseResult.getStatus())){
                            // Unlike changeOrderStatus, success here only shows a toast and does
                            // not call refreshOrders.
                            ToastUtils.showShort("订单删除成功");
                        }
                    }
                });
    }

    /**
     * 取消订单
     * @param activity
     * @param orderId
     */
    public void cancelOrder(final Activity activity,final String orderId){
        // "-1" is the code that changeOrderStatus toasts as a cancellation.
        changeOrderStatus(activity,orderId,"-1");
    }

    /**
     * 确认收货  结单
     *
     */
    public void confirmReceipt(final Activity activity, final String orderId){
        // "3" is the code that changeOrderStatus toasts as a confirmed receipt.
        changeOrderStatus(activity,orderId,"3");
    }

    /**
     * 微信支付订单
     * @param orderId 订单id
     * @param activity
     */
    public void payWithWeChat(final Activity activity,String orderId){
        LoadingUtils.show(activity);
        // The pay type is wechatPayType, and the fourth DataBean argument is left null.
        OderShopSubmit oderShopSubmit=new OderShopSubmit(new OderShopSubmit.DataBean(UserPreferences.getUserId(),orderId
               ,wechatPayType,null),UserPreferences.getLoginPfkey());
        if (gson==null){
            gson=new com.google.gson.Gson();
        }
        String jsonStr= AppUtils.encryptString(gson.toJson(oderShopSubmit));
        ApiClient.getService().createWxPayOrder(jsonStr)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("getWeChatPay",e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        LoadingUtils.dismiss();
                        WxOrderResult wxOrderResult= (WxOrderResult) o;
                        if ("1".equals(wxOrderResult.getStatus())){
                            // defaultIndex is set to 3 only after the server accepts the pay
                            // order, before WeChat is opened.
                            PathConfig.defaultIndex=3;
                            launchWeChatPay(activity,wxOrderResult.getTradeno());
                        }
                        else {
                            ToastUtils.showShort(wxOrderResult.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 调起微信支付
     * @param activity
     * @param tradenoBean
     */
    private void launchWeChatPay(Activity activity, WxOrderResult.TradenoBean tradenoBean){
        // Each PayReq field is copied one to one from the server's trade bean, and sendReq passes
        // the request to WeChat. No result is returned to this method.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(cn.droidlover.xdroidmvp.a_2.o);
        PayReq payReq = new PayReq();
        payReq.appId = tradenoBean.getAppid();
        payReq.partnerId = tradenoBean.getPartnerid();
        payReq.prepayId = tradenoBean.getPrepayid();
        payReq.packageValue =tradenoBean.getPackageX();
        payReq.nonceStr = tradenoBean.getNoncestr();
        payReq.timeStamp = tradenoBean.getTimestamp();
        payReq.sign = tradenoBean.getSign();
        api.sendReq(payReq);
    }

    public void payWithAlipay(final Activity activity, String orderId, final Handler handler){
        LoadingUtils.show(activity);
        OderShopSubmit oderShopSubmit=new OderShopSubmit(new OderShopSubmit.DataBean(UserPreferences.getUserId(),orderId
                ,alipayPayType,null),UserPreferences.getLoginPfkey());
        if (gson==null){
            gson=new com.google.gson.Gson();
        }
        String jsonStr= AppUtils.encryptString(gson.toJson(oderShopSubmit));
        ApiClient.getService().createAliPayPayOrder(jsonStr)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // The Alipay failure path uses the same tag as the WeChat flow,
                        // "getWeChatPay", so log entries from the two cannot be told apart by tag.
                        b_2.b("getWeChatPay",e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        LoadingUtils.dismiss();
                        AilPayOrderResult ailPayOrderResult= (AilPayOrderResult) o;
                        if ("1".equals(ailPayOrderResult.getStatus())){
                            // Here tradeno is a single string that is passed to PayTask unchanged.
                            startAlipayTask(activity,ailPayOrderResult.getTradeno(),handler);
                        }
                        else {
                            ToastUtils.showShort(ailPayOrderResult.getErrorMsg());
                        }
                    }
                });
    }

    private void startAlipayTask(final Activity activity, final String tradeNo, final Handler handler){
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, so it runs inside the Runnable
                // given to TaskExecutor. The true argument lets the SDK show its own loading view.
                // The result string is posted as a Message with what 1 and obj set to that string,
                // so the handler's owner must check what == 1 and read obj as a String.
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(tradeNo,true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);

            }
        });
    }
}
