/*
 * List result for course orders: BaseResult plus a total count and a list of rows, each row
 * carrying one order's fields and its own list of timetable entries. Data nests three levels, from
 * the result to RowsBean to TimetablesBean, and Gson fills each level from the matching JSON keys.
 * Unlike CurriculumDetailResult, every date here is held as a String. Two status keys, one per
 * nested level, are each bound to a field named statusX.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.google.gson.annotations.SerializedName;
import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class CurriculumResult extends BaseResult {

    /**
     * Nothing here ties total to rows.size(); it is stored as sent and reads 0 when the key is
     * absent.
     */
    private int total;
    /**
     * Null, not empty, when the key is absent, so code that iterates it must handle both cases.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One order row with the same keys as CurriculumDetailResult.RowsBean plus timetables, but a
     * separate class, so a row cannot be passed where the detail type is expected.
     */
    public static class RowsBean {

        private String orderId;
        private String courseId;
        private String surplusnum;
        private String coursename;
        private String coursetype;
        /**
         * Dates are strings in this model, whereas the detail model reads the same keys as long,
         * so code copying a row into the detail model must parse the text into a number.
         */
        private String startdate;
        private String enddate;
        private String ordername;
        private String orderphone;
        private String allnum;
        /**
         * Bound to the key status by the annotation; this is separate from TimetablesBean.statusX,
         * which reads a status key one level deeper.
         */
        @SerializedName(value = "status")
        private String statusX;
        private String orderno;
        private String realprice;
        private String orderdate;
        private String courseimage;
        /**
         * Per-row schedule; null when the row has no timetables key and empty when the array is
         * empty.
         */
        private List<TimetablesBean> timetables;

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

        public String getOrderdate() {
            return orderdate;
        }

        public void setOrderdate(String orderdate) {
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

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getOrdername() {
            return ordername;
        }

        public void setOrdername(String ordername) {
            this.ordername = ordername;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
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

        public List<TimetablesBean> getTimetables() {
            return timetables;
        }

        public void setTimetables(List<TimetablesBean> timetables) {
            this.timetables = timetables;
        }

        /**
         * One scheduled class inside a row; every field, classdate and dayofweek included, is a
         * plain string with no parsing or checks.
         */
        public static class TimetablesBean {

            private String id;
            private String classdate;
            private String createdate;
            private String dayofweek;
            private String comment;
            /**
             * Same pattern as the row level: the Java name is statusX, the JSON key is status.
             */
            @SerializedName(value = "status")
            private String statusX;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatusX() {
                return statusX;
            }

            public void setStatusX(String statusX) {
                this.statusX = statusX;
            }

            public String getClassdate() {
                return classdate;
            }

            public void setClassdate(String classdate) {
                this.classdate = classdate;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getDayofweek() {
                return dayofweek;
            }

            public void setDayofweek(String dayofweek) {
                this.dayofweek = dayofweek;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }
        }
    }
}
