/*
 * Help list response. Each row is an id and a question string, and no answer text is carried in
 * this model.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class HelpListResult extends ListResult<HelpListResult.RowsBean> {
    public static class RowsBean {
        private String id;
        private String question;

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }
    }
}
