/*
 * Paging query for a course's comments: course id and user id as strings, page and rows as ints,
 * all set by the one constructor.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class CourseCommentSubmit {
    /**
     * courseId : 课程id
     * userId : 用户Id
     * page : 页数
     * rows : 每页条数
     */

    private String courseId;
    private String userId;
    private int page;
    private int rows;

    @Override
    public String toString() {
        return "CourseCommentSubmit{" +
                "courseId='" + courseId + '\'' +
                ", userId='" + userId + '\'' +
                ", page=" + page +
                ", rows=" + rows +
                '}';
    }

    /**
     * page and rows are plain ints with no range check, e.g. page 1 and rows 10.
     */
    public CourseCommentSubmit(String courseId, String userId, int page, int rows) {
        this.courseId = courseId;
        this.userId = userId;
        this.page = page;
        this.rows = rows;
    }
}
