/*
 * Paged rows that each hold one params string, with no structure imposed on it here.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class PoemKeyWordResult extends ListResult<PoemKeyWordResult.RowsBean> {
    public static class RowsBean {
        private String params;

        public String getParams() {
            return params;
        }
    }
}
