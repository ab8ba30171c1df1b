/*
 * Wraps a data object holding one logintime string kept as text; data is null when the payload has
 * no data key.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

/**
 * Push payload parsed in BaseApplication, not a server response.
 */
public class UMLoginResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String logintime;

        public String getLogintime() {
            return logintime;
        }
    }
}
