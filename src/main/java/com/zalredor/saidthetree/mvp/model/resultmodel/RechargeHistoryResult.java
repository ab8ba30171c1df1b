/*
 * Paged recharge records, each a coin, name and createDate, all strings; the date key here is
 * spelled createDate, not the createdate used elsewhere in these replies.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class RechargeHistoryResult extends ListResult<RechargeHistoryResult.RowsBean> {
    public static class RowsBean {
        private String coin;
        private String createDate;
        private String name;

        public String getCoin() {
            return coin;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getName() {
            return name;
        }
    }
}
