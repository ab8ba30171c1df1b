/*
 * Asks for one page of a ranking for a user. DataBean holds page, rows and userId and goes to
 * RequestWrapper, with pfkey kept on the outer object.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class GameRankSubmitMode extends RequestWrapper<GameRankSubmitMode.DataBean> {
    private String pfkey;

    public GameRankSubmitMode(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {
        /**
         * page : 页数
         * rows : 每页多少条
         * userId : 用户的id
         */
        private int page;
        private int rows;
        private String userId;

        public DataBean(int page, int rows, String userId) {
            this.page = page;
            this.rows = rows;
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "page=" + page +
                    ", rows=" + rows +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }
}
