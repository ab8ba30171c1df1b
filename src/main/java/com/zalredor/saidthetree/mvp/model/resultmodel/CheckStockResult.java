package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

/**
 * Response that adds one resultcode string to BaseResult and returns it as received, without
 * parsing.
 */
public class CheckStockResult extends BaseResult {
    private String resultcode;

    public String getResultcode() {
        return resultcode;
    }
}
