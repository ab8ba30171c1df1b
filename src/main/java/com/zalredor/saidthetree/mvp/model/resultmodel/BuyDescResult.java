/*
 * List response of title and content pairs. Each row is read-only, and either string is null when
 * its key is absent.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class BuyDescResult extends ListResult<BuyDescResult.RowsBean> {
    public static class RowsBean {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
