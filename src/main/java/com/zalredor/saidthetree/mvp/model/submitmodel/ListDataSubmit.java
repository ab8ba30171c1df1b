/*
 * Holds paging and/or user data in a DataBean passed to RequestWrapper, with pfkey optional.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class ListDataSubmit extends RequestWrapper<ListDataSubmit .DataBean> {
    private String pfkey;

    public ListDataSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    /**
     * Leaves pfkey null.
     */
    public ListDataSubmit(DataBean data) {
        super(data);
    }

    public static class DataBean {
        /**
         * page : 页数
         * rows : 每页显示条数
         */
        private String userId;
        private String page;
        private String rows;

        /**
         * Takes page, rows, userId in that order, while the fields declare userId first.
         */
        public DataBean(String page, String rows, String userId) {
            this.page = page;
            this.rows = rows;
            this.userId = userId;
        }

        /**
         * Leaves userId null.
         */
        public DataBean(String page, String rows) {
            this.page = page;
            this.rows = rows;
        }

        /**
         * Sets only userId, leaving page and rows null.
         */
        public DataBean(String userId) {
            this.userId = userId;
        }
    }
}
