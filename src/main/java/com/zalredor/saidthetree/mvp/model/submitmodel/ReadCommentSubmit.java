/*
 * Wraps comment data in a DataBean and hands it to RequestWrapper, with pfkey on the outer
 * request. The bean holds an id, the wordsId the comment belongs to, the content text and the
 * userId.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class ReadCommentSubmit extends RequestWrapper<ReadCommentSubmit.DataBean> {

    private String pfkey;

    public ReadCommentSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    /**
     * Prints pfkey only; the bean's fields appear only through DataBean.toString.
     */
    @Override
    public String toString() {
        return "CommiteCommentSubmit{" +
                "pfkey='" + pfkey + '\'' +
                '}';
    }

    public static class DataBean {

        /**
         * wordsId : 词的id
         * content :  评论的内容
         * userId : 用户的id
         */
        private String id;
        private String wordsId;
        private String content;
        private String userId;

        /**
         * The order is id, wordsId, content, userId; since all four are Strings, content and an id
         * in swapped places still compile.
         */
        public DataBean(String id, String wordsId, String content, String userId) {
            this.id = id;
            this.wordsId = wordsId;
            this.content = content;
            this.userId = userId;
        }

        /**
         * content is placed between single quotes as given, so any quotes inside it appear
         * unescaped in the output.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", wordsId='" + wordsId + '\'' +
                    ", content='" + content + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }
}
