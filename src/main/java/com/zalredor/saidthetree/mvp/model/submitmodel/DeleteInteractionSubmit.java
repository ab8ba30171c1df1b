/*
 * Wraps a userId and an id in a DataBean that RequestWrapper carries, with pfkey kept on the outer
 * request.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class DeleteInteractionSubmit extends RequestWrapper<DeleteInteractionSubmit.DataBean> {
    private String pfkey;

    public DeleteInteractionSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }
    public static class DataBean {
        private String userId;
        private String id;

        /**
         * Takes userId first and id second, the reverse of DeleteCommentSubmit's bean, so swapped
         * arguments still compile but land in the wrong fields.
         */
        public DataBean(String userId, String id) {
            this.userId = userId;
            this.id = id;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "userId='" + userId + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }
}
