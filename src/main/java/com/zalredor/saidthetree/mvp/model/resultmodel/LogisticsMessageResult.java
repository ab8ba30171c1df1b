/*
 * Logistics message list. Each row ties a message id, content and creation date to an order id and
 * to a goods image, name and spec.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class LogisticsMessageResult extends ListResult<LogisticsMessageResult.RowsBean> {
    public static class RowsBean {
        private String content;
        private String createdate;
        private String goodsimg;
        private String goodsname;
        private String goodsspec;
        private String id;
        /**
         * orderId and id are separate keys. Both are kept as strings, and neither is checked.
         */
        private String orderId;

        public String getContent() {
            return content;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getGoodsimg() {
            return goodsimg;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodsspec() {
            return goodsspec;
        }

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
