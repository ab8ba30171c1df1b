package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

/**
 * Collected-article list. Each row holds ids, a title, a synopsis, and collect and comment counts,
 * all as strings.
 */
public class CollectionArticleResult extends ListResult<CollectionArticleResult.RowsBean> {
    public static class RowsBean {
        private String collectnum;
        private String commentnum;
        /**
         * Two separate identifiers, id and itemId, are each read as is. Nothing in this class ties
         * one to the other.
         */
        private String id;
        private String itemId;
        private String synopsis;
        private String title;

        public String getCollectnum() {
            return collectnum;
        }

        public String getCommentnum() {
            return commentnum;
        }

        public String getId() {
            return id;
        }

        public String getItemId() {
            return itemId;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getTitle() {
            return title;
        }
    }
}
