/*
 * Wraps a DataBean of rechargeId, money, paytype and userId into a RequestWrapper request, keeping
 * pfkey in the subclass.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class RechargeSubmitData extends RequestWrapper<RechargeSubmitData.DataBean> {
    private String pfkey;

    public RechargeSubmitData(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {

        private String rechargeId;
        private String money;
        private String paytype;
        private String userId;
        private String remarks;

        /**
         * money is kept as the text passed in; no number parsing or range check happens here, so
         * formatting is up to the caller.
         */
        public DataBean(String rechargeId, String money, String paytype, String userId) {
            this.rechargeId = rechargeId;
            this.money = money;
            this.paytype = paytype;
            this.userId = userId;
        }
    }


}
