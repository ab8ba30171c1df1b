package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

/**
 * Response adding one coin string to BaseResult, not parsed into a number.
 */
public class CoinResult extends BaseResult {
    private String coin;

    public String getCoin() {
        return coin;
    }
}
