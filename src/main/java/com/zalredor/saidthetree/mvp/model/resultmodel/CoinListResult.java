package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

/**
 * Coin history list. Each row pairs a coin amount with its content and a creation date, all kept
 * as read-only, unparsed strings.
 */
public class CoinListResult extends ListResult<CoinListResult.RowsBean> {
    public static class RowsBean {
        private String coin;
        private String content;
        private String createdate;

        public String getCoin() {
            return coin;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedate() {
            return createdate;
        }
    }
}
