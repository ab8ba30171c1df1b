/*
 * Paged reading records, each row holding commentnum, likenum, listennum and score as strings,
 * plus id, userId and a nested readPoems. The ReadPoemsBean type extends
 * HotRecommendResult.RowsBean.ReadPoemsBean with a source string, and
 * ReadDetailResult.RowsBean.ReadPoemsBean in turn extends it. A change to its fields therefore
 * also shows up in the reading detail reply.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class PersonReadResult extends ListResult<PersonReadResult.RowsBean> {
    public static class RowsBean {
        private String commentnum;
        private String id;
        private String likenum;
        private String listennum;
        private ReadPoemsBean readPoems;
        private String score;
        private String userId;

        public String getCommentnum() {
            return commentnum;
        }

        public String getId() {
            return id;
        }

        public String getLikenum() {
            return likenum;
        }

        public String getListennum() {
            return listennum;
        }

        public ReadPoemsBean getReadPoems() {
            return readPoems;
        }

        public String getScore() {
            return score;
        }

        public String getUserId() {
            return userId;
        }

        public static class ReadPoemsBean extends HotRecommendResult.RowsBean.ReadPoemsBean {
            private String source;

            public String getSource() {
                return source;
            }
        }
    }
}
