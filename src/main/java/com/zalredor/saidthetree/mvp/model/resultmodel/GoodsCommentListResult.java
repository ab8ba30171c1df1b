package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class GoodsCommentListResult extends BaseResult {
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
        private String createDate;
        private String id;
        private String imgurl;
        private String islike;
        private String likenum;
        private String nickname;
        private String userId;
        private String userimg;

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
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

        public String getUserId() {
            return userId;
        }

        public String getUserimg() {
            return userimg;
        }
    }
}
