/*
 * Request body for liking a comment: the DataBean holds the comment id and user id and is passed
 * to RequestWrapper with pfkey.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class CommentLikeSubmit extends RequestWrapper<CommentLikeSubmit.DataBean>{
    /**
     * data : {"commentId":"评论id","userId":"用户id"}
     * pfkey : 客户端凭证
     */

    private String pfkey;

    /**
     * This is the only constructor, so pfkey is always whatever the caller passes, possibly null.
     */
    public CommentLikeSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {
        /**
         * commentId : 评论id
         * userId : 用户id
         */

        public DataBean(String commentId, String userId) {
            this.commentId = commentId;
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "commentId='" + commentId + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }

        private String commentId;
        private String userId;
    }
}
