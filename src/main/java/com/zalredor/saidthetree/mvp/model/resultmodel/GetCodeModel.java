/*
 * Response adding one validatecode string to BaseResult, returned as received.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class GetCodeModel extends BaseResult {
    private String validatecode;

    public String getValidatecode() {
        return validatecode;
    }
}
