/*
 * Paged magazine comments, each row extending CommentRowBean with a createdate and a nested replys
 * list; that list's ReplysBean also underlies MagzineCommentReplyResult.RowsBean, so both reply
 * shapes share the same four text fields.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

import java.util.List;

public class MagzineCommentResult extends ListResult<MagzineCommentResult.RowsBean> {
    public static class RowsBean extends CommentRowBean {
        private String createdate;
        private List<ReplysBean> replys;

        public String getCreatedate() {
            return createdate;
        }

        /**
         * Left null when the reply has no replys key, so check it before iterating.
         */
        public List<ReplysBean> getReplys() {
            return replys;
        }

        public static class ReplysBean {
            private String content;
            private String fromnickname;
            private String replyId;
            private String tonickname;

            public String getContent() {
                return content;
            }

            public String getFromnickname() {
                return fromnickname;
            }

            public String getReplyId() {
                return replyId;
            }

            public String getTonickname() {
                return tonickname;
            }
        }
    }
}
