package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class UserStarResult extends BaseResult {
    private String activityname;
    private List<RowsBean> rows;

    public String getActivityname() {
        return activityname;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String nickname;
        private String userId;
        private String userimg;
        private String username;

        public String getNickname() {
            return nickname;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserimg() {
            return userimg;
        }

        public String getUsername() {
            return username;
        }
    }
}
