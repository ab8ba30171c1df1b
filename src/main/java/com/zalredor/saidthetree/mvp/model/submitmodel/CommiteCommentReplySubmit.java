/*
 * Request body for posting a reply to a comment. The DataBean carries a parameter id, the comment
 * being answered, the reply id, the text and the user. The outer class hands it to RequestWrapper
 * and keeps pfkey, and its toString nests DataBean's output through the inherited data field.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class CommiteCommentReplySubmit extends RequestWrapper<CommiteCommentReplySubmit.DataBean>{
    /**
     * data : {"id":"参数id","commentId":"被评论的评论id","replyId":"评论id","content":"内容","userId":"用户id"}
     * pfkey : 客户端凭证
     */
    private String pfkey;

    public CommiteCommentReplySubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    @Override
    public String toString() {
        return "CommiteCommentReplySubmit{" +
                "data=" + data +
                ", pfkey='" + pfkey + '\'' +
                '}';
    }

    public static class DataBean {
        /**
         * id : 参数id
         * commentId : 被评论的评论id
         * replyId : 评论id
         * content : 内容
         * userId : 用户id
         */

        public DataBean(String id, String commentId, String replyId, String content, String userId) {
            // Five positional strings in the order id, commentId, replyId, content, userId;
            // because commentId and replyId are both strings, swapping them still compiles.
            this.id = id;
            this.commentId = commentId;
            this.replyId = replyId;
            this.content = content;
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", commentId='" + commentId + '\'' +
                    ", replyId='" + replyId + '\'' +
                    ", content='" + content + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }

        private String id;
        private String commentId;
        private String replyId;
        private String content;
        private String userId;
    }
}
