/*
 * Request body for deleting a course comment, naming the comment id and the user, with pfkey.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class CourseCommentDeleteSubmit extends RequestWrapper<CourseCommentDeleteSubmit.DataBean>{

    /**
     * data : {"id":"评论id","userId":"用户id"}
     * pfkey : 客户端凭证
     */

    private String pfkey;

    public CourseCommentDeleteSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {
        /**
         * id : 评论id
         * userId : 用户id
         */

        public DataBean(String id, String userId) {
            // id is the comment's id, so the pair names both the comment and the user asking.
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
