/*
 * Wraps a DataBean with a userId, plus optionally a redbagInfoId or a moneypwd, into a
 * RequestWrapper request, keeping pfkey in the subclass. The constructor chosen decides which
 * optional field is set; the other stays null.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class UnBoundMode extends RequestWrapper<UnBoundMode.DataBean> {
    private String pfkey;

    public UnBoundMode(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }


    @Override
    public String toString() {
        return "UnBoundMode{" +
                "pfkey='" + pfkey + '\'' +
                '}';
    }

    public static class DataBean {

        private String userId; //当前用户ID
        private String redbagInfoId;
        private String moneypwd; //支付密码

        /**
         * With one argument, both redbagInfoId and moneypwd stay null.
         */
        public DataBean(String userId) {
            this.userId = userId;
        }

        /**
         * Two arguments set redbagInfoId; moneypwd stays null, so this form cannot carry both
         * optional values.
         */
        public DataBean(String userId, String redbagInfoId) {
            this.userId = userId;
            this.redbagInfoId = redbagInfoId;
        }

        // the middle argument is not used
        public DataBean(String userId, String ignored, String moneypwd) {
            this.userId = userId;
            this.moneypwd = moneypwd;
        }
    }
}
