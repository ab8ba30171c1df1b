package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class LogisticsMessageResult extends BaseResult {
    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean {
        private String content;
        private String createdate;
        private String goodsimg;
        private String goodsname;
        private String goodsspec;
        private String id;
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
