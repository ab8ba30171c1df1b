package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

/**
 * Response whose RowsBean declares no fields, so rows carries nothing even when it is present.
 */
public class CheckMagzineResultMode extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {
    }
}
