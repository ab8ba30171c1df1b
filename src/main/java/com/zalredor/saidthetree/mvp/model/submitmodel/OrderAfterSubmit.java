/*
 * Wraps order data in a DataBean for RequestWrapper, with pfkey on the outer request. The bean has
 * four constructor forms, each setting a different subset of its six fields and leaving the rest
 * null. The form chosen therefore decides which ids are present.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class OrderAfterSubmit extends RequestWrapper<OrderAfterSubmit.DataBean> {

    private String pfkey;

    public OrderAfterSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {
        /**
         * orderId : 订单Id
         * orderInfoId : 订单商品的id
         * userId : 用户的id
         */
        private String orderId;
        private String serviceId;
        private String orderInfoId;
        private String userId;
        private String logisticsname;
        private String logisticsno;

        /**
         * Sets orderId, orderInfoId and userId; serviceId and the two logistics fields stay null.
         */
        public DataBean(String orderId, String orderInfoId, String userId) {
            this.orderId = orderId;
            this.orderInfoId=orderInfoId;
            this.userId=userId;
        }

        /**
         * Two Strings resolve here, setting orderId and serviceId while userId stays null.
         */
        public DataBean(String orderId, String serviceId) {
            this.orderId = orderId;
            this.serviceId = serviceId;
       }

        /**
         * A boolean third argument selects this form over the three-String one, so it sets userId
         * and serviceId instead of orderId and orderInfoId.
         */
        public DataBean(String userId, String serviceId, boolean b) {
            this.userId = userId;
            this.serviceId = serviceId;
        }

        /**
         * Sets userId and serviceId along with logisticsname and logisticsno; orderId and
         * orderInfoId stay null.
         */
        public DataBean(String userId, String serviceId, String logisticsname, String logisticsno) {
            this.userId = userId;
            this.serviceId = serviceId;
            this.logisticsname = logisticsname;
            this.logisticsno = logisticsno;
        }
    }
}
