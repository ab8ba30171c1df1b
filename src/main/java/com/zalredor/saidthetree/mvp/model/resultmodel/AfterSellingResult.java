/*
 * Response carrying one RowsBean that pairs the current step's content and status with a list of
 * log entries and a service id. LogsBean has setters for content and status only, so a locally
 * built entry can hold those two fields, and its remarks stays null.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.google.gson.annotations.SerializedName;
import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

/**
 * After-sale and course refund progress. LogsBean rows are also built locally
 * for the current step.
 */
public class AfterSellingResult extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class LogsBean {
        private String content;
        private String remarks;
        private String status;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class RowsBean {
        private String currentcontent;
        private String currentstatus;
        private List<LogsBean> logs;
        /**
         * Gson fills this field from either the serviceId key or the sericeId key. If both keys
         * appear in one object, the one processed last wins.
         */
        @SerializedName(value = "serviceId", alternate = {"sericeId"})
        private String serviceId;

        public String getCurrentcontent() {
            return currentcontent;
        }

        public String getCurrentstatus() {
            return currentstatus;
        }

        /**
         * Returns the stored list itself, so changes a caller makes show up in this row. It is
         * null when the response has no logs key.
         */
        public List<LogsBean> getLogs() {
            return logs;
        }

        public String getServiceId() {
            return serviceId;
        }

        /**
         * Same value as getServiceId(). The course refund screen reads it under this misspelt name, and
         * the field also accepts a "sericeId" key.
         */
        public String getSericeId() {
            return serviceId;
        }
    }
}
