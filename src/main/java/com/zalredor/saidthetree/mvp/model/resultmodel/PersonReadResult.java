package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class PersonReadResult extends BaseResult {
    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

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

        public static class ReadPoemsBean {
            private String imgurl;
            private String source;
            private String title;

            public String getImgurl() {
                return imgurl;
            }

            public String getSource() {
                return source;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
