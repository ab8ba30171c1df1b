/*
 * Wraps an itemId-and-userId DataBean in RequestWrapper, keeping pfkey on the outer request. The
 * two toString methods chain, so the outer text shows the bean's fields.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class MagzineCollectSubmit extends RequestWrapper<MagzineCollectSubmit.DataBean> {
    private String pfkey;

    public MagzineCollectSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    /**
     * Reads the inherited data field; itemId 'a1' and userId 'u1' give
     * MagzineCollectSubmit{data=DataBean{itemId='a1', userId='u1'}, pfkey='k'}.
     */
    @Override
    public String toString() {
        return "MagzineCollectSubmit{" +
                "data=" + data +
                ", pfkey='" + pfkey + '\'' +
                '}';
    }

    public static class DataBean {
        /**
         * itemId : 文章的id
         * userId : 用户的id
         */
        private String itemId;
        private String userId;

        public DataBean(String itemId, String userId) {
            this.itemId = itemId;
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "itemId='" + itemId + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }
}
