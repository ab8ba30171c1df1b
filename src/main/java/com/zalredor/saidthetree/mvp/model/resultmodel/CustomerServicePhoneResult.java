/*
 * Response adding one phone string to BaseResult, returned exactly as received.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class CustomerServicePhoneResult extends BaseResult {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
