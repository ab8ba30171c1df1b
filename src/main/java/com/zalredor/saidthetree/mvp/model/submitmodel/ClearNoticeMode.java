/*
 * Request body for clearing notices: a DataBean of user id and notice type goes to RequestWrapper
 * with the pfkey.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class ClearNoticeMode extends RequestWrapper<ClearNoticeMode.DataBean>{
    /**
     * data : {"userId":"用户id","type":"类型"}
     * pfkey : 客户端密钥
     */

    private String pfkey;

    public ClearNoticeMode(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {
        /**
         * userId : 用户id
         * type : 类型
         */

        public DataBean(String userId, String type) {
            // type is a free string; nothing here limits which values are allowed.
            this.userId = userId;
            this.type = type;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "userId='" + userId + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }

        private String userId;
        private String type;
    }
}
