/*
 * Holds two strings on top of what BaseResult carries, an order id value and a trade number, each
 * read and written only through its plain getter and setter.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class AilPayOrderResult extends BaseResult {
    private String orderIds;
    private String tradeno;

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }
}
