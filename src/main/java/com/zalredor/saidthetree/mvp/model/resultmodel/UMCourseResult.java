/*
 * Wraps a data object that holds one id string; data is null when the payload has no data key.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

/**
 * Push payload parsed in BaseApplication, not a server response.
 */
public class UMCourseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
