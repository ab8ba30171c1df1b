/*
 * Wraps a paging request of page, rows, userId and querytype in RequestWrapper, with pfkey on the
 * outer request.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class OrderListSubmit extends RequestWrapper<OrderListSubmit.DataBean> {


    private String pfkey;


    public OrderListSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {


        /**
         * page : 页数
         * rows : 每页显示多少条
         * userId : 用户的Id
         * querytype : 订单类型
         */


        private String page;
        private String rows;
        private String userId;
        private String querytype;


        /**
         * All four values are Strings set together, for example page "1" and rows "10" for the
         * given userId and querytype.
         */
        public DataBean(String page, String rows, String userId, String querytype) {
            this.page = page;
            this.rows = rows;
            this.userId = userId;
            this.querytype = querytype;
        }
    }

}
