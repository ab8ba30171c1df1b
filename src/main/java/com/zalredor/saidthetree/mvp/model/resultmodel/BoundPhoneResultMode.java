/*
 * Adds one string field, validateresult, to BaseResult; it stays text, so any check on it must
 * compare strings.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class BoundPhoneResultMode extends BaseResult {
    private String validateresult;

    public String getValidateresult() {
        return validateresult;
    }

    public void setValidateresult(String validateresult) {
        this.validateresult = validateresult;
    }
}
