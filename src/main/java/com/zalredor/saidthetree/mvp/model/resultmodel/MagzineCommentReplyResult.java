package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class MagzineCommentReplyResult extends BaseResult {
    private List<RowsBean> rows;
    private String total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }

    public static class RowsBean {
        private String content;
        private String createdate;
        private String fromnickname;
        private String fromuserimg;
        private String id;
        private String replyId;
        private String tonickname;
        private String userId;

        public String getContent() {
            return content;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getFromnickname() {
            return fromnickname;
        }

        public String getFromuserimg() {
            return fromuserimg;
        }

        public String getId() {
            return id;
        }

        public String getReplyId() {
            return replyId;
        }

        public String getTonickname() {
            return tonickname;
        }

        public String getUserId() {
            return userId;
        }
    }
}
