/*
 * Maps a refund-detail response in which rows is a single object, not a list: rows holds the
 * refund's own values plus an orderinfo object nested one level deeper. Gson fills the whole tree
 * in one pass by reflection. A caller therefore reads getRows() and then getOrderinfo(),
 * null-checking each step, because any absent object key leaves its field null. The time fields
 * are longs and every other leaf is a String. Both status fields use @SerializedName, so the Java
 * field is statusX while the JSON key is status.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.google.gson.annotations.SerializedName;
import com.zalredor.saidthetree.bean.BaseResult;

public class RefundDetailResult extends BaseResult{

    /**
     * Declared as one RowsBean, so a JSON array under rows makes Gson throw; OrderListResult reads
     * the same key name as a list.
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * Amount kept as text; parse it, for example with BigDecimal, before comparing or summing,
         * since a null or blank value throws on parse.
         */
        private String refundmoney;
        /**
         * Binds the JSON key status; {"status":"1"} sets statusX to "1".
         */
        @SerializedName("status")
        private String statusX;
        private String reason;
        /**
         * A long holds values beyond the int range, such as 1234567890123, which exceeds
         * 2147483647. A missing key leaves 0, so test for 0 before formatting the value.
         */
        private long refunddate;
        private long createdate;
        /**
         * Nested object that is null when the response carries no orderinfo, so callers of
         * getOrderinfo() must check it.
         */
        private OrderinfoBean orderinfo;
        private String refundno;
        private String refundcoin;

        public String getRefundmoney() {
            return refundmoney;
        }

        public void setRefundmoney(String refundmoney) {
            this.refundmoney = refundmoney;
        }

        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public long getRefunddate() {
            return refunddate;
        }

        public void setRefunddate(long refunddate) {
            this.refunddate = refunddate;
        }

        public long getCreatedate() {
            return createdate;
        }

        public void setCreatedate(long createdate) {
            this.createdate = createdate;
        }

        public OrderinfoBean getOrderinfo() {
            return orderinfo;
        }

        public void setOrderinfo(OrderinfoBean orderinfo) {
            this.orderinfo = orderinfo;
        }

        public String getRefundno() {
            return refundno;
        }

        public void setRefundno(String refundno) {
            this.refundno = refundno;
        }

        public String getRefundcoin() {
            return refundcoin;
        }

        public void setRefundcoin(String refundcoin) {
            this.refundcoin = refundcoin;
        }


        /**
         * Order data attached to a refund; it is static nested so Gson can build it on its own.
         */
        public static class OrderinfoBean {

            private String orderno;
            private String orderphone;
            private String orderId;
            private String coursename;
            private String courseId;
            /**
             * allnum and surplusnum are strings; compare them only after parsing, because as text
             * "10" sorts before "9".
             */
            private String allnum;
            private String surplusnum;
            /**
             * Longs like the refund times; a missing key yields 0, which cannot be told apart from
             * a 0 that was actually sent.
             */
            private long startdate;
            private String ordername;
            private long enddate;
            private String coursetype;
            /**
             * Its own status mapping, independent of the refund row's statusX.
             */
            @SerializedName("status")
            private String statusX;
            private String realprice;
            private long orderdate;
            private String courseimage;

            public String getRealprice() {
                return realprice;
            }

            public String getCourseimage() {
                return courseimage;
            }

            public void setCourseimage(String courseimage) {
                this.courseimage = courseimage;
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
}
