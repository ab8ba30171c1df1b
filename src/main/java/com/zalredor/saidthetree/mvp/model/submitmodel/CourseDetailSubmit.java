/*
 * Query for one course's detail for a given user; both ids are set in the constructor and printed
 * quoted by toString.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class CourseDetailSubmit {
    /**
     * courseId : 课程id
     * userId : 用户id
     */

    private String courseId;
    private String userId;

    @Override
    public String toString() {
        return "CourseDetailSubmit{" +
                "courseId='" + courseId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    public CourseDetailSubmit(String courseId, String userId) {
        this.courseId = courseId;
        this.userId = userId;
    }
}
