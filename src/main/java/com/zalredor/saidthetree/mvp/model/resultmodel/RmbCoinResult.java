/*
 * Gson model with three string values, lowmoney, ismoney and money, on top of BaseResult; none is
 * parsed here, so callers convert them and handle null when a key is absent.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class RmbCoinResult extends BaseResult{

    private String lowmoney;
    private String ismoney;
    private String money;

    public String getLowmoney() {
        return lowmoney;
    }

    public void setLowmoney(String lowmoney) {
        this.lowmoney = lowmoney;
    }

    public String getIsmoney() {
        return ismoney;
    }

    public void setIsmoney(String ismoney) {
        this.ismoney = ismoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
