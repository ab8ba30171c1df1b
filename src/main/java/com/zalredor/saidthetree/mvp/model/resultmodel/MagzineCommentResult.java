package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class MagzineCommentResult extends BaseResult {
    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean {
        private String content;
        private String createdate;
        private String id;
        private String islike;
        private String likenum;
        private String nickname;
        private List<ReplysBean> replys;
        private String userId;
        private String userimg;

        public String getContent() {
            return content;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getId() {
            return id;
        }

        public String getIslike() {
            return islike;
        }

        public String getLikenum() {
            return likenum;
        }

        public String getNickname() {
            return nickname;
        }

        public List<ReplysBean> getReplys() {
            return replys;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserimg() {
            return userimg;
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
