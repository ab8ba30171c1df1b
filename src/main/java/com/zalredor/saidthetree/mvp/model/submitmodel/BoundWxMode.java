/*
 * Request body linking a WeChat id to a user: the DataBean holds userId and webchat and is wrapped
 * with a pfkey.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class BoundWxMode extends RequestWrapper<BoundWxMode.DataBean>{

    /**
     * data : {"userId":"用户id","webchat":"微信号"}
     * pfkey : 客户端密钥
     */

    private String pfkey;

    public BoundWxMode(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {
        /**
         * userId : 用户id
         * webchat : 微信号
         */

        public DataBean(String userId, String webchat) {
            // userId comes first and webchat second; no check is made here for null or empty
            // values.
            this.userId = userId;
            this.webchat = webchat;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "userId='" + userId + '\'' +
                    ", webchat='" + webchat + '\'' +
                    '}';
        }
        private String userId;
        private String webchat;
    }
}
