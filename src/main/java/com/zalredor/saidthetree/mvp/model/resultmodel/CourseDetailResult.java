/*
 * Detail response for one course. rows is a single object, not a list, with address, background
 * image, cycle, name, phone, normal and VIP price, and teachers, all as strings.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class CourseDetailResult extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {
        private String address;
        private String backimg;
        private String cycle;
        private String id;
        private String name;
        private String phone;
        /**
         * price and pricevip are unparsed strings.
         */
        private String price;
        private String pricevip;
        /**
         * A single string, not a list, so splitting it into several names is up to callers.
         */
        private String teachers;

        public String getAddress() {
            return address;
        }

        public String getBackimg() {
            return backimg;
        }

        public String getCycle() {
            return cycle;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrice() {
            return price;
        }

        public String getPricevip() {
            return pricevip;
        }

        public String getTeachers() {
            return teachers;
        }
    }
}
