/*
 * Request body for cancelling a magazine favourite, identified by the favourite record's id and
 * the user, plus pfkey.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class CancelMagzineCollectSubmit extends RequestWrapper<CancelMagzineCollectSubmit.DataBean>{
    /**
     * data : {"id":"收藏id","userId":"用户id"}
     * pfkey : 客户端凭证
     */

    private String pfkey;

    public CancelMagzineCollectSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    /**
     * Nests the inherited data's own toString between the prefix and pfkey.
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
         * id : 收藏id
         * userId : 用户id
         */

        public DataBean(String id, String userId) {
            // id is the favourite record's own id, not the magazine id.
            this.id = id;
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }

        private String id;
        private String userId;
    }
}
