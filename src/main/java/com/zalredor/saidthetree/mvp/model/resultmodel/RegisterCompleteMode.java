/*
 * Registration reply whose single rows object is a subtype of LoginModel.RowsBean, so it can be
 * passed wherever a log-in row is accepted.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class RegisterCompleteMode extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    /** The same user fields as a log-in answer. */
    public static class RowsBean extends LoginModel.RowsBean {
    }
}
