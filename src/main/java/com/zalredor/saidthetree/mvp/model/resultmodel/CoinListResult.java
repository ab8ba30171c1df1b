package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class CoinListResult extends BaseResult {
    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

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
