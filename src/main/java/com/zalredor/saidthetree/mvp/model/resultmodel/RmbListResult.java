/*
 * Paged money records, each row a content text, a createdate and a money amount kept as a string,
 * exposed through getters only.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class RmbListResult extends ListResult<RmbListResult.RowsBean> {
    public static class RowsBean {
        private String content;
        private String createdate;
        private String money;

        public String getContent() {
            return content;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getMoney() {
            return money;
        }
    }
}
