/*
 * Hot article list whose rows hold just an id and a title string, each null when its key is
 * missing.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class HotArticleResult extends ListResult<HotArticleResult.RowsBean> {
    public static class RowsBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
