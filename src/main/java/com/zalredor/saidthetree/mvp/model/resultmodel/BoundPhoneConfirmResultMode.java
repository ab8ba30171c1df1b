/*
 * Response whose rows is one object carrying only a mobile string, which is null if the key is
 * missing.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class BoundPhoneConfirmResultMode extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
