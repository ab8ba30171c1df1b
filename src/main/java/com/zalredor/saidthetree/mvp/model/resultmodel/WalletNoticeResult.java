/*
 * Gson model adding describes and money strings to BaseResult; both stay null if their keys are
 * absent, and money is not parsed here.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class WalletNoticeResult extends BaseResult{

    private String describes;
    private String money;

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
