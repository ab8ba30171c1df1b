/*
 * Request body deleting a comment reply by its id alone, with no user id in the DataBean; the
 * wrapper adds pfkey.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class DeleteCommentReplySubmit extends RequestWrapper<DeleteCommentReplySubmit.DataBean>{
    /**
     * data : {"id":"评论id"}
     * pfkey : 客户端凭证
     */

    private String pfkey;

    public DeleteCommentReplySubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {
        /**
         * id : 评论id
         */

        public DataBean(String id) {
            // This id is the only field the DataBean holds, so it alone picks the reply.
            this.id = id;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    '}';
        }

        private String id;
    }
}
