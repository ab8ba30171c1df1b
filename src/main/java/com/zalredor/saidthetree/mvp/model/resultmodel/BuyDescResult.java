package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class BuyDescResult extends BaseResult {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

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
