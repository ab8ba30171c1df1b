/*
 * Holds a company, a status, a logisticsno and a list of messages, where each message is a context
 * text with a time string.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import java.util.List;

/**
 * Logistics payload carried as LogisticsResult.rows, not a response of its own.
 */
public class LogisticsModel {
    private String company;
    private String status;
    private String logisticsno;
    /**
     * Null when the key is absent. The getter returns this same list, so callers share it with
     * this object.
     */
    private List<MessageBean> messages;

    public String getCompany() {
        return company;
    }

    public String getStatus() {
        return status;
    }

    public String getLogisticsno() {
        return logisticsno;
    }

    public List<MessageBean> getMessages() {
        return messages;
    }

    public static class MessageBean {
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
