/*
 * Paged notices, each row an id, title, content and createdate kept as strings; the date is
 * unparsed text, so any formatting or sorting by it is left to the reader.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class NoticeMessageResult extends ListResult<NoticeMessageResult.RowsBean> {
    public static class RowsBean {
        private String content;
        private String createdate;
        private String id;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
