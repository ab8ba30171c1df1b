/*
 * Runs the order confirmation screen. It posts the order to the server and shows the summary that
 * comes back, then works out goods totals, freight and virtual-coin deductions from that order
 * data. Finally it builds a pay request and sends it down either the WeChat or the Alipay route.
 * Each network call serializes a request model with Gson, encrypts the JSON with
 * AppUtils.encryptString and subscribes a callback whose onNext casts to the expected result type.
 * Coin balances live in static fields that updateCoinAmounts sets after submitOrder succeeds, so
 * calculatePayable and calculateCoinDeduction read whatever the latest summary stored. The public
 * fields remark, payType and deliveryType are read only when payOrder builds its request.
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
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.global.PathConfig;
import com.zalredor.saidthetree.mvp.model.resultmodel.AilPayOrderResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.DefaultAddressResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.SubmitResultModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.WxOrderResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.AddCartSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.SubmitOrderModel;
import com.zalredor.saidthetree.mvp.model.submitmodel.SubmitPayOrderModel;
import com.zalredor.saidthetree.mvp.model.submitmodel.SubmitPayOrderModel.DataBean;
import com.zalredor.saidthetree.mvp.ui.activity.OrderListActivity;
import com.zalredor.saidthetree.mvp.ui.activity.SubmitOrderActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.NumberCalculator;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.TaskExecutor;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubmitOrderPresenter extends cn.droidlover.xdroidmvp.mvp.h<SubmitOrderActivity> {
    /**
     * Order-level remark placed in the pay request; per-shop remarks come from each order info
     * instead.
     */
    public String remark = "";
    /**
     * payOrder checks only for "1", so any other value, not just "2", takes the Alipay path.
     */
    public String payType = "1";//weixin:1,alipay:2
    /**
     * Passed unchanged into the pay request DataBean; nothing in this class changes it.
     */
    public String deliveryType = "1";

    //下单
    public void submitOrder(final Activity activity, SubmitOrderModel orderModel) {
        // The loading dialog opened here is dismissed in both the success and the failure
        // callbacks.
        LoadingUtils.show(activity);
        Gson gson = new Gson();
        String s = gson.toJson(orderModel);
        String string = AppUtils.encryptString(s);
        // The request body is the encrypted JSON string of orderModel, not the model object.
        ApiClient.getService().submitOrder(string)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {

                    @Override
                    public void onNext(Object o) {
                        SubmitResultModel resultModel = (SubmitResultModel) o;
                        handleSubmitResult(resultModel);
                    }

                    private void handleSubmitResult(SubmitResultModel resultModel) {
                        LoadingUtils.dismiss();
                        // On any status other than "1" the dialog closes but the screen and the
                        // coin fields are left untouched.
                        if ("1".equals(resultModel.getStatus())) {
                            SubmitResultModel.RowsBean rows = resultModel.getRows();
                            SubmitOrderPresenter.this.b().showOrderSummary(rows);
                            String coinsurplus = rows.getCoinsurplus();
                            String coinratio = rows.getCoinratio();
                            // Coin fields are refreshed only after showOrderSummary returns, so
                            // anything computed during that call still sees the previous balances.
                            updateCoinAmounts(coinsurplus, coinratio);
                        }
                    }

                    @Override
                    protected void a(d_2 apiException) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", apiException.getMessage());
                    }
                });
    }

    /**
     * These are static, so the values outlive the presenter instance and hold until the next
     * updateCoinAmounts call.
     */
    public static double totalAmount;//虚拟币余额
    public static double originalAmount;//原虚拟币余额
    public static double coinRatio;//虚拟币比例
    /**
     * calculateCoinDeduction computes its own figure from the balances rather than reading this
     * field.
     */
    public static double coinDiscount;//虚拟币抵扣金额


    /**
     * An empty string leaves that field at its previous value, while a non-numeric one throws
     * NumberFormatException. For example, total "" with ratio "0.1" replaces only coinRatio, and
     * coinDiscount is then recomputed from the old totalAmount.
     */
    public void updateCoinAmounts(String total, String coinRatios) {
        if (!StringUtils.isEmpty(total)) {
            totalAmount = Double.parseDouble(total);
            // Setting originalAmount equal to the new balance makes the difference used by
            // calculateCoinDeduction zero until totalAmount is changed elsewhere.
            originalAmount = totalAmount;
        }
        if (!StringUtils.isEmpty(coinRatios)) {
            coinRatio = Double.parseDouble(coinRatios);
        }
        // Recomputed on every call, even when both strings were empty.
        coinDiscount = NumberCalculator.multiplyScaled(totalAmount, coinRatio, 2, null);
    }

    /**
     * 合计
     */
    public double calculateGoodsTotal(List<SubmitResultModel.RowsBean.OrderinfosBean> orderInfos) {
        // Sums num times pricevip over every good of every order info, using multiplyScaled with
        // scale 2 for each line. An empty num or price counts as 0, so that good adds nothing.
        // Example: goods (2, 10) and (1, 5) give 20 + 5 = 25.
        double goodsTotal = 0.0;
        // A null orderInfos or goods list throws NullPointerException in the enhanced for loop.
        for (SubmitResultModel.RowsBean.OrderinfosBean orderInfo : orderInfos) {
            List<SubmitResultModel.RowsBean.OrderinfosBean.GoodsBean> goodsList = orderInfo.getGoods();
            for (SubmitResultModel.RowsBean.OrderinfosBean.GoodsBean good : goodsList) {
                String numStr = good.getNum();
                double num = 0;
                if (!StringUtils.isEmpty(numStr)) {
                    num = Double.parseDouble(numStr);
                }
                String priceStr = good.getPricevip();//商品单价
                double price = 0;//商品单价
                if (!StringUtils.isEmpty(priceStr)) {
                    price = Double.parseDouble(priceStr);
                }

                double mulResult = NumberCalculator.multiplyScaled(num, price, 2, null);
                goodsTotal = NumberCalculator.add(goodsTotal, mulResult);
            }
        }
        return goodsTotal;
    }

    //应付款
    public double calculatePayable(List<SubmitResultModel.RowsBean.OrderinfosBean> orderInfos) {
        // Freight from calculateFreight is not part of this value. Example: goods total 100 with a
        // deduction of 3 gives 97.
        double total = calculateGoodsTotal(orderInfos);
        double coinDUCTION = calculateCoinDeduction();
        double sub = NumberCalculator.subtract(total, coinDUCTION);
        return sub;
    }

    //运费
    public double calculateFreight(List<SubmitResultModel.RowsBean.OrderinfosBean> orderInfos) {
        // Freight is added up per order info. Shoptype "0" pays a flat 10.0 below its threshold,
        // and every other shoptype goes through calculateSpanFreight with its goods.
        double freight = 0.0;
        for (SubmitResultModel.RowsBean.OrderinfosBean orderInfo : orderInfos) {
            String totalStr = orderInfo.getPricetotal();//小计，用于计算运费
            double total = 0;
            if (!StringUtils.isEmpty(totalStr)) {
                total = Double.parseDouble(totalStr);
            }

            // For shoptype "0", an empty freefreight means no freight is charged at all.
            if ("0".equals(orderInfo.getShoptype())) {//判断商家类型
                String fullFreeFreight = orderInfo.getFreefreight();//满多少包邮
                if (!StringUtils.isEmpty(fullFreeFreight)) {
                    double maxFreeFreight = Double.parseDouble(fullFreeFreight);
                    // The comparison is strict, so a subtotal equal to the threshold ships free.
                    // Example: pricetotal 80 with freefreight 99 adds 10.0, while 99 with 99 adds
                    // nothing.
                    if (total < maxFreeFreight) {//小计小于包邮金额，使用标准运费
                        freight = NumberCalculator.add(freight, 10.0);
                    }
                }
            } else {//商家,需要判断有没有设置跨省运费，如有单独计算
                String fullFreeFreight = orderInfo.getFreefreight();//满多少包邮
                double spanFreight = calculateSpanFreight(total, fullFreeFreight, orderInfo.getGoods());
                freight = NumberCalculator.add(freight, spanFreight);
            }
        }
        return freight;
    }

    /**
     * 计算跨省运费
     */
    private double calculateSpanFreight(double total, String fullFreight, List<SubmitResultModel.RowsBean.OrderinfosBean.GoodsBean> goodsList) {
        // Freight is charged when no threshold is set or the total does not exceed it. So a total
        // equal to the threshold still pays, which is the opposite of the shoptype "0" rule.
        // Example: total 99 with "99" is charged, total 100 is not.
        double spanFreight = 0.0;
        if (StringUtils.isEmpty(fullFreight) || !(total > Double.parseDouble(fullFreight))) {//未设置包邮金额或未超过包邮金额时计算运费
            // resolveFreight writes the multiplied freight back into each GoodsBean, so the
            // caller's goods list is changed as well as returned.
            List<SubmitResultModel.RowsBean.OrderinfosBean.GoodsBean> list = resolveFreight(goodsList);
            double maxSpanFreight = calculateMaxFreight(list);
            spanFreight = NumberCalculator.add(spanFreight, maxSpanFreight);
        }
        return spanFreight;
    }

    //跨省运费取最大值，其余运费累加
    private double calculateMaxFreight(List<SubmitResultModel.RowsBean.OrderinfosBean.GoodsBean> goods) {
        // Example: freights 5 and 8 marked spantype "1" plus 3 unmarked give 3 + max(5, 8) = 11. A
        // good with an empty freight counts as 0 and still joins the cross-province candidates if
        // it is marked.
        double total = 0.0;
        ArrayList<Double> spanList = new ArrayList<>();//跨省运费商品
        for (SubmitResultModel.RowsBean.OrderinfosBean.GoodsBean good : goods) {
            String freightStr = good.getFreight();
            double freight = 0.0;
            if (!StringUtils.isEmpty(freightStr)) {
                freight = Double.parseDouble(freightStr);
            }
            String spanType = good.getSpantype();//1为跨省
            if (!StringUtils.isEmpty(spanType) && "1".equals(spanType)) {
                spanList.add(freight);//放到集合里统一判断最大值
            } else {
                total = NumberCalculator.add(total, freight);
            }
        }

        // This guard is needed because Collections.max throws NoSuchElementException on an empty
        // list.
        if (spanList.size() > 0) {
            double maxSpanFreight = Collections.max(spanList);
            total = NumberCalculator.add(total, maxSpanFreight);
        }
        return total;
    }

    /**
     * Only goods whose spannum is "0" have their freight multiplied by quantity, which turns it
     * into a line total; other goods keep their stored value. Example: freight "6" with num "3"
     * becomes "18.0", because the result is built by string concatenation of a double.
     */
    private List<SubmitResultModel.RowsBean.OrderinfosBean.GoodsBean> resolveFreight(List<SubmitResultModel.RowsBean.OrderinfosBean.GoodsBean> goodsList) {
        for (SubmitResultModel.RowsBean.OrderinfosBean.GoodsBean good : goodsList) {
            String freightStr = good.getFreight();
            double freight = 0.0;
            if (!StringUtils.isEmpty(freightStr)) {
                freight = Double.parseDouble(freightStr);
            }
            String spanNum = good.getSpannum();
            if (!StringUtils.isEmpty(spanNum) && "0".equals(spanNum)) {
                String goodNum = good.getNum();
                String result = "";
                // An empty num leaves the freight as stored.
                if (!StringUtils.isEmpty(goodNum)) {
                    // Integer.parseInt throws NumberFormatException on a fractional num, although
                    // calculateGoodsTotal accepts one because it parses num as a double.
                    result = "" + freight * Integer.parseInt(goodNum);
                    good.setFreight(result);
                }
            }
        }
        return goodsList;
    }

    /**
     * 计算虚拟币抵扣金额
     */
    public double calculateCoinDeduction() {
        // The deduction is the drop in balance (originalAmount minus totalAmount) times coinRatio,
        // taken with scale 2. Example: original 50, current 30 and ratio 0.1 give 2.0. Within this
        // class both balances are only ever set equal, so a non-zero result needs totalAmount to
        // be changed through the public static field.
        double mulResult = NumberCalculator.multiplyScaled(originalAmount - totalAmount, coinRatio, 2, null);
        return mulResult;
    }


    /**
     * 获取默认地址
     */
    public void loadDefaultAddress() {
        String userId = UserPreferences.getUserId();
        String pfkey = UserPreferences.getLoginPfkey();
        // The body carries only the stored user id and login pfkey, wrapped in AddCartSubmit and
        // encrypted the same way as submitOrder.
        AddCartSubmit addCartSubmit = new AddCartSubmit(new AddCartSubmit.GoodsBean(userId), pfkey);
        Gson gson = new Gson();
        String s = gson.toJson(addCartSubmit);
        String string = AppUtils.encryptString(s);
        ApiClient.getService().getDefaultAddress(string)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {

                    @Override
                    public void onNext(Object o) {
                        DefaultAddressResult resultModel = (DefaultAddressResult) o;
                        handleDefaultAddress(resultModel);
                    }

                    private void handleDefaultAddress(DefaultAddressResult resultModel) {
                        // This call shows no loading dialog. A non-"1" status leaves the screen as
                        // it is, while a request failure goes to showAddressError.
                        if ("1".equals(resultModel.getStatus())) {
                            DefaultAddressResult.RowsBean rows = resultModel.getRows();
                            SubmitOrderPresenter.this.b().showDefaultAddress(rows);
                        }
                    }

                    @Override
                    protected void a(d_2 apiException) {
                        SubmitOrderPresenter.this.b().showAddressError(apiException);
                        b_2.b("onFail", apiException.getMessage());
                    }
                });
    }


    /**
     * Builds one ShopBean per order info with its goods, then picks the payment route from
     * payType. With payType "1" and WeChat not installed, only a toast appears and no request is
     * sent.
     */
    public void payOrder(Activity activity, List<SubmitResultModel.RowsBean.OrderinfosBean> orderInfos, SubmitOrderActivity.PayHandler payHandler) {
        ArrayList<DataBean.ShopBean> shopList = new ArrayList<>();
        for (SubmitResultModel.RowsBean.OrderinfosBean orderInfo : orderInfos) {
            DataBean.ShopBean shopBean = new DataBean.ShopBean();
            shopBean.setType(orderInfo.getShoptype());
            shopBean.setShopId(orderInfo.getShopId());
            //买家留言
            String remark = orderInfo.getRemark();
            if (!StringUtils.isEmpty(remark)) {
                shopBean.setRemarks(remark);
            } else {
                shopBean.setRemarks("");//如果没有留言设””
            }

            List<SubmitResultModel.RowsBean.OrderinfosBean.GoodsBean> goods = orderInfo.getGoods();
            ArrayList<DataBean.ShopBean.GoodsBean> goodsList = new ArrayList<>();
            for (SubmitResultModel.RowsBean.OrderinfosBean.GoodsBean good : goods) {
                DataBean.ShopBean.GoodsBean goodsBean = new DataBean.ShopBean.GoodsBean();
                goodsBean.setNum(good.getNum());
                goodsBean.setSpecId(good.getSpecId());
                goodsBean.setType(good.getGoodstype());
                String useCoin = good.getUsecoin();
                goodsBean.setUsecoin(useCoin);
                // Goods not marked usecoin "1" send "0" instead of whatever usecoinnum holds.
                if ("1".equals(useCoin)) {
                    String useCoinNum = good.getUsecoinnum();
                    goodsBean.setUsecoinnum(useCoinNum);
                } else {
                    goodsBean.setUsecoinnum("0");
                }
                goodsList.add(goodsBean);
            }

            // Order infos with no goods are left out of the request, while a null goods list would
            // already have thrown in the loop above.
            if (goodsList.size() > 0) {
                shopBean.setGoods(goodsList);
                shopList.add(shopBean);
            }
        }

        // The presenter fields remark, payType and deliveryType are read here as they stand at
        // call time, so the screen should set them before calling payOrder.
        DataBean dataBean = new DataBean(UserPreferences.getUserId(), remark, payType, deliveryType, shopList);
        SubmitPayOrderModel submitPayOrderModel = new SubmitPayOrderModel(dataBean, UserPreferences.getLoginPfkey());
        //发起支付
        if ("1".equals(payType)) {
            //是否安装了微信
            if (AppUtils.isWxInstalled()) {
                submitWxPay(activity, submitPayOrderModel);
            } else {
                ToastUtils.showLong(R.string.no_install_wx);
            }
        } else {
            // This branch does not check whether an Alipay app is installed before submitting.
            submitAliPay(activity, submitPayOrderModel, payHandler);
        }
    }

    //提交支付宝支付
    private void submitAliPay(final Activity activity, SubmitPayOrderModel submitPayOrderModel, final SubmitOrderActivity.PayHandler payHandler) {
        // The status handling mirrors submitWxPay. Only status "1" starts a real payment, with
        // tradeno passed as the Alipay order string. Statuses other than 1, 2, -8 and -7 give no
        // feedback.
        LoadingUtils.show(activity);
        Gson gson = new Gson();
        String s = gson.toJson(submitPayOrderModel);
        String string = AppUtils.encryptString(s);
        ApiClient.getService().createAliPayPayOrder(string)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {

                    @Override
                    public void onNext(Object o) {
                        AilPayOrderResult resultModel = (AilPayOrderResult) o;
                        handleAliPayResult(resultModel);
                    }

                    private void handleAliPayResult(AilPayOrderResult resultModel) {
                        LoadingUtils.dismiss();
                        String status = resultModel.getStatus();
                        if ("1".equals(status)) {
                            String tradeno = resultModel.getTradeno();
                            runAliPay(activity, tradeno, payHandler);
                        } else if ("2".equals(status)) {
                            ToastUtils.showShort("支付成功");
                            SubmitOrderPresenter.this.b().finish();
                            OrderListActivity.start(activity);
                        } else if ("-8".equals(status)) {
                            ToastUtils.showShort("虚拟币不足");
                        } else if ("-7".equals(status)) {
                            ToastUtils.showShort("支付订单获取失败");
                        }
                    }

                    @Override
                    protected void a(d_2 apiException) {
                        LoadingUtils.dismiss();
                        SubmitOrderPresenter.this.b().showPayError(apiException);
                        b_2.b("onFail", apiException.getMessage());
                    }
                });
    }

    //发起支付宝支付
    private void runAliPay(final Activity activity, final String tradeNo, final Handler handler) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on TaskExecutor rather than
        // the main thread. The raw result string reaches the handler as a message with what = 1.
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

    //提交微信支付
    private void submitWxPay(final Activity activity, SubmitPayOrderModel submitPayOrderModel) {
        LoadingUtils.show(activity);
        Gson gson = new Gson();
        String s = gson.toJson(submitPayOrderModel);
        String string = AppUtils.encryptString(s);
        ApiClient.getService().createWxPayOrder(string)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2() {

                    @Override
                    public void onNext(Object o) {
                        WxOrderResult resultModel = (WxOrderResult) o;
                        handleWxPayResult(resultModel);
                    }

                    private void handleWxPayResult(WxOrderResult resultModel) {
                        LoadingUtils.dismiss();
                        String status = resultModel.getStatus();
                        if ("1".equals(status)) {
                            // Set to 1 only on the path that launches WeChat payment; the status
                            // "2" shortcut leaves it unchanged.
                            PathConfig.defaultIndex = 1;
                            WxOrderResult.TradenoBean tradeno = resultModel.getTradeno();
                            startWxPay(activity, tradeno);
                        } else if ("2".equals(status)) {
                            ToastUtils.showShort("支付成功");
                            SubmitOrderPresenter.this.b().finish();
                            OrderListActivity.start(activity);
                        } else if ("-8".equals(status)) {
                            ToastUtils.showShort("虚拟币不足");
                        } else if ("-7".equals(status)) {
                            ToastUtils.showShort("支付订单获取失败");
                        }
                    }

                    @Override
                    protected void a(d_2 apiException) {
                        LoadingUtils.dismiss();
                        SubmitOrderPresenter.this.b().showPayError(apiException);
                        b_2.b("onFail", apiException.getMessage());
                    }
                });
    }

    //发起微信支付
    private void startWxPay(Activity activity, WxOrderResult.TradenoBean tradenoBean) {
        // Every PayReq field is copied from the server's TradenoBean, including the signature.
        // registerApp is called before sendReq, and the payment result does not come back to this
        // presenter.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, null);
        wxapi.registerApp(cn.droidlover.xdroidmvp.a_2.o);
        PayReq req = new PayReq();
        req.appId = tradenoBean.getAppid();
        req.partnerId = tradenoBean.getPartnerid();
        req.prepayId = tradenoBean.getPrepayid();
        req.packageValue = tradenoBean.getPackageX();
        req.nonceStr = tradenoBean.getNoncestr();
        req.timeStamp = tradenoBean.getTimestamp();
        req.sign = tradenoBean.getSign();
        wxapi.sendReq(req);
    }
}
