/*
 * Request body for binding a new phone number: a DataBean of user id, new number and SMS code is
 * given to RequestWrapper together with a pfkey.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class BoundNewPhoneMode extends RequestWrapper<BoundNewPhoneMode.DataBean>{

    /**
     * data : {"userId":"用户id","newmobile":"新电话号码","validatecode":"短信验证码"}
     * pfkey : 客户端密钥
     */

    private String pfkey;

    /**
     * The wrapper takes data first and pfkey second; there is no form without pfkey.
     */
    public BoundNewPhoneMode(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {
        /**
         * userId : 用户id
         * newmobile : 新电话号码
         * validatecode : 短信验证码
         */

        public DataBean(String userId, String newmobile, String validatecode) {
            // The order is userId, newmobile, validatecode; all three are strings, so a leading
            // zero or plus sign in the number is kept as typed.
            this.userId = userId;
            this.newmobile = newmobile;
            this.validatecode = validatecode;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "userId='" + userId + '\'' +
                    ", newmobile='" + newmobile + '\'' +
                    ", validatecode='" + validatecode + '\'' +
                    '}';
        }

        private String userId;
        private String newmobile;
        private String validatecode;
    }
}
