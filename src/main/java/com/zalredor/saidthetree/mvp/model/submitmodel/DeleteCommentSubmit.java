/*
 * Builds a request whose inner DataBean holds the ids of a comment to remove. The bean is handed
 * to RequestWrapper's constructor, and the outer class keeps pfkey alongside it.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class DeleteCommentSubmit extends RequestWrapper<DeleteCommentSubmit.DataBean> {
    private String pfkey;

    public DeleteCommentSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {
        /**
         * id : 评论
         * userId : 用户Id
         */
        private String id;
        private String userId;
        private String type ;
        private String modular;


        /**
         * Leaves type and modular null; use the four-argument form when those values are needed.
         */
        public DataBean(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }

        public DataBean(String id, String userId, String type, String modular) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.modular = modular;
        }

        /**
         * Prints only id and userId, for example DataBean{id='7', userId='u1'}, so type and
         * modular never appear in this text.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }
}
