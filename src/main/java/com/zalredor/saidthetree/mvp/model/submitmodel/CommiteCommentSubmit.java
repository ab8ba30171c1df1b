/*
 * Request body for posting a comment on an item: the DataBean holds a parameter id, the item id,
 * the text and the user, and is wrapped with pfkey.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class CommiteCommentSubmit extends RequestWrapper<CommiteCommentSubmit.DataBean>{

    /**
     * data : {"id":"参数id","itemId":"条目id","content":"内容","userId":"用户id"}
     * pfkey : 客户端凭证
     */

    private String pfkey;

    public CommiteCommentSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    @Override
    public String toString() {
        // Prints only pfkey; to see the comment fields, call toString on the DataBean itself.
        return "CommiteCommentSubmit{" +
                "pfkey='" + pfkey + '\'' +
                '}';
    }

    public static class DataBean {
        /**
         * id : 参数id
         * itemId : 条目id
         * content : 内容
         * userId : 用户id
         */

        public DataBean(String id, String itemId, String content, String userId) {
            // Argument order is id, itemId, content, userId.
            this.id = id;
            this.itemId = itemId;
            this.content = content;
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", itemId='" + itemId + '\'' +
                    ", content='" + content + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }

        private String id;
        private String itemId;
        private String content;
        private String userId;
    }
}
