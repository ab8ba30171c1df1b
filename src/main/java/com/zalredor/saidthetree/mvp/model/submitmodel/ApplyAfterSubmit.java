/*
 * Request body for an after-sale application on one order line. The DataBean carries user, order,
 * order detail, quantity, type, reason and description, and the constructor pairs it with a pfkey
 * through RequestWrapper.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class ApplyAfterSubmit extends RequestWrapper<ApplyAfterSubmit.DataBean>{
    /**
     * data : {"userId":"用户id","orderId":"订单id","orderInfoId":"订单详情id","num":"数量","type":"类型","reason":"理由","describes":"描述"}
     * pfkey : 客户端凭证
     */

    private String pfkey;

    public ApplyAfterSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {
        /**
         * userId : 用户id
         * orderId : 订单id
         * orderInfoId : 订单详情id
         * num : 数量
         * type : 类型
         * reason : 理由
         * describes : 描述
         */

        public DataBean(String userId, String orderId, String orderInfoId, String num, String type, String reason, String describes) {
            // All seven arguments are strings taken in this exact order; num and type are text
            // too, so a quantity of 2 is stored as "2".
            this.userId = userId;
            this.orderId = orderId;
            this.orderInfoId = orderInfoId;
            this.num = num;
            this.type = type;
            this.reason = reason;
            this.describes = describes;
        }

        private String userId;
        private String orderId;
        private String orderInfoId;
        private String num;
        private String type;
        private String reason;
        private String describes;
    }
}
