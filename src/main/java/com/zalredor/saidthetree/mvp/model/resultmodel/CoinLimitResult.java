/*
 * Adds two string fields, islimit and coinlimit, to BaseResult; both stay text, so a caller must
 * parse or compare them itself, and an unset one reads null.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class CoinLimitResult extends BaseResult {
    private String islimit;
    private String coinlimit;

    public String getIslimit() {
        return islimit;
    }

    public void setIslimit(String islimit) {
        this.islimit = islimit;
    }

    public String getCoinlimit() {
        return coinlimit;
    }

    public void setCoinlimit(String coinlimit) {
        this.coinlimit = coinlimit;
    }
}
