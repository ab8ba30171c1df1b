/*
 * Request body recording that a user shared a course: the DataBean holds course id and user id and
 * is wrapped with pfkey.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class CourseShareSubmit extends RequestWrapper<CourseShareSubmit.DataBean>{
    /**
     * data : {"courseId":"课程id","userId":"用户id"}
     * pfkey : 客户端凭证
     */

    private String pfkey;

    public CourseShareSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    /**
     * Nests DataBean's toString through the inherited data field, e.g.
     * CourseShareSubmit{data=DataBean{courseId='5', userId='9'}, pfkey='k'}.
     */
    @Override
    public String toString() {
        return "CourseShareSubmit{" +
                "data=" + data +
                ", pfkey='" + pfkey + '\'' +
                '}';
    }

    public static class DataBean {
        /**
         * courseId : 课程id
         * userId : 用户id
         */

        public DataBean(String courseId, String userId) {
            this.courseId = courseId;
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "courseId='" + courseId + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }

        private String courseId;
        private String userId;
    }
}
