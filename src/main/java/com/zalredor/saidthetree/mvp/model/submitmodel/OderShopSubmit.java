/*
 * Wraps order data in a DataBean for RequestWrapper. pfkey is optional and is left null by the
 * one-argument constructor. The bean's three forms cover userId plus orderId with status, userId
 * plus orderId alone, and userId with paytype and orderIds.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class OderShopSubmit extends RequestWrapper<OderShopSubmit.DataBean> {
    private String pfkey;


    public OderShopSubmit(DataBean data) {
        super(data);
    }

    public OderShopSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {
        /**
         * userId : 用户的id
         * orderId : 订单的Id
         * status : 订单的状态
         * paytype : 支付方式
         * orderIds : 订单iD
         */
        private String userId;
        private String orderId;
        private String status;
        private String paytype;
        private String orderIds;

        /**
         * Sets userId, orderId and status; paytype and orderIds stay null.
         */
        public DataBean(String userId, String orderId, String status) {
            this.userId = userId;
            this.orderId = orderId;
            this.status = status;
        }

        /**
         * Sets userId and orderId only; status, paytype and orderIds stay null.
         */
        public DataBean(String userId, String orderId) {
            this.userId = userId;
            this.orderId = orderId;
        }

        /**
         * The second argument fills orderIds and the third fills paytype; orderId and status stay
         * null.
         */
        public DataBean(String userId, String orderIds, String paytype, String s) {
            this.userId = userId;
            this.paytype = paytype;
            this.orderIds=orderIds;
        }
    }
}
