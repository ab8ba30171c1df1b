/*
 * Request body for paying for a course. The DataBean holds user, course, payment type, contact
 * name, phone and remarks, and is wrapped with pfkey. The outer toString prints only pfkey, while
 * DataBean's prints every field.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class CoursePaySubmit extends RequestWrapper<CoursePaySubmit.DataBean>{

    /**
     * data : {"courseId":"课程id","paytype":"支付方式","name":"姓名","phone":"电话","remarks":"备注","userId":"用户id"}
     * pfkey : 客户端凭证
     */

    @Override
    public String toString() {
        return "CoursePaySubmit{" +
                "pfkey='" + pfkey + '\'' +
                '}';
    }

    private String pfkey;

    public CoursePaySubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {
        /**
         * courseId : 课程id
         * paytype : 支付方式
         * name : 姓名
         * phone : 电话
         * remarks : 备注
         * userId : 用户id
         */

        public DataBean(String userId, String courseId, String paytype, String name, String phone, String remarks) {
            // Parameter order starts with userId, unlike the field comment above where userId is
            // last; callers pass userId, courseId, paytype, name, phone, remarks.
            this.userId = userId;
            this.courseId = courseId;
            this.paytype = paytype;
            this.name = name;
            this.phone = phone;
            this.remarks = remarks;
        }

        @Override
        public String toString() {
            // Prints courseId first and userId last, which differs from the constructor's argument
            // order.
            return "DataBean{" +
                    "courseId='" + courseId + '\'' +
                    ", paytype='" + paytype + '\'' +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", remarks='" + remarks + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }

        private String userId;
        private String courseId;
        private String paytype;
        private String name;
        private String phone;
        private String remarks;
    }
}
