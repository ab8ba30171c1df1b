/*
 * Holds an order's status string and a MessageBean that keeps only a time, and is embedded as the
 * logistics field of OrderDetailResult.RowsBean.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

/**
 * Logistics inside an order detail. messages is a single latest entry here, not a list.
 */
public class LogisticsModelForOrder {
    private String status;
    private MessageBean messages;

    public String getStatus() {
        return status;
    }

    public MessageBean getMessages() {
        return messages;
    }

    public static class MessageBean {
        private String time;

        public String getTime() {
            return time;
        }
    }
}
