/*
 * Task list response. Each row holds an id, conditions, a format, a status and an award coin, all
 * as strings.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class GameTaskResult extends ListResult<GameTaskResult.RowsBean> {
    public static class RowsBean {
        /**
         * A string here, while GameAnswerComResult reads the same key name as an int.
         */
        private String awardcoin;
        private String conditions;
        private String format;
        private String id;
        private String status;

        public String getAwardcoin() {
            return awardcoin;
        }

        public String getConditions() {
            return conditions;
        }

        public String getFormat() {
            return format;
        }

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }
}
