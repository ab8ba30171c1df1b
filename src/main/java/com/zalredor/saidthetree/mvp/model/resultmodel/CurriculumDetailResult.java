/*
 * Result for a single course order: BaseResult plus one rows object, not a list, holding that
 * order's and course's fields. CurriculumDetailPresenter reads it only when getStatus() is "1",
 * and passes getRows() to showOrderDetail only when it is non-null. With Gson's default naming
 * each field matches a JSON key of the same name, while statusX carries an annotation that binds
 * it to the key status.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.google.gson.annotations.SerializedName;
import com.zalredor.saidthetree.bean.BaseResult;

public class CurriculumDetailResult extends BaseResult {

    /**
     * A single object rather than a list; Gson leaves it null when the response has no rows key,
     * which is why the presenter checks it before use.
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    /**
     * Flat holder for one order with plain getters and setters and no checks, so every value stays
     * as parsed.
     */
    public static class RowsBean {

        private String orderId;
        private String courseId;
        /**
         * Counts such as surplusnum and allnum are strings here, so any arithmetic on them needs
         * parsing first, and an absent key leaves null.
         */
        private String surplusnum;
        private String coursename;
        private String coursetype;
        /**
         * startdate, enddate and orderdate are long here, while CurriculumResult.RowsBean types
         * the same names as String, so moving a value between the two models needs a conversion; a
         * missing key leaves 0, not null.
         */
        private long startdate;
        private long enddate;
        private String ordername;
        private String orderphone;
        private String allnum;
        /**
         * The Java name differs from the key: the annotation binds it to status, so renaming the
         * field keeps the wire key, but removing the annotation would make Gson look for statusX
         * and leave this null.
         */
        @SerializedName(value = "status")
        private String statusX;
        private String orderno;
        private String realprice;
        private long orderdate;
        private String courseimage;

        public String getCourseimage() {
            return courseimage;
        }

        public void setCourseimage(String courseimage) {
            this.courseimage = courseimage;
        }

        public String getRealprice() {
            return realprice;
        }

        public void setRealprice(String realprice) {
            this.realprice = realprice;
        }

        public long getOrderdate() {
            return orderdate;
        }

        public void setOrderdate(long orderdate) {
            this.orderdate = orderdate;
        }

        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getOrderphone() {
            return orderphone;
        }

        public void setOrderphone(String orderphone) {
            this.orderphone = orderphone;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getSurplusnum() {
            return surplusnum;
        }

        public void setSurplusnum(String surplusnum) {
            this.surplusnum = surplusnum;
        }

        public String getCoursename() {
            return coursename;
        }

        public void setCoursename(String coursename) {
            this.coursename = coursename;
        }

        public String getAllnum() {
            return allnum;
        }

        public void setAllnum(String allnum) {
            this.allnum = allnum;
        }

        public long getStartdate() {
            return startdate;
        }

        public void setStartdate(long startdate) {
            this.startdate = startdate;
        }

        public String getOrdername() {
            return ordername;
        }

        public void setOrdername(String ordername) {
            this.ordername = ordername;
        }

        public long getEnddate() {
            return enddate;
        }

        public void setEnddate(long enddate) {
            this.enddate = enddate;
        }

        public String getCoursetype() {
            return coursetype;
        }

        public void setCoursetype(String coursetype) {
            this.coursetype = coursetype;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
