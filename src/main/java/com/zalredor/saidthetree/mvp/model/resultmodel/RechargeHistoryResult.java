package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class RechargeHistoryResult extends BaseResult {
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
