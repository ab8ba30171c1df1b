/*
 * A single article held in rows as one object, not a list, with its content, title, publishdate,
 * id, magazineId and iscollect all kept as strings.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class MagzineDetailsResult extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {
        private String content;
        private String id;
        private String iscollect;
        private String magazineId;
        private String publishdate;
        private String title;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        /**
         * iscollect is text, not a boolean, so any check of the collect state compares strings.
         */
        public String getIscollect() {
            return iscollect;
        }

        public String getMagazineId() {
            return magazineId;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public String getTitle() {
            return title;
        }
    }
}
