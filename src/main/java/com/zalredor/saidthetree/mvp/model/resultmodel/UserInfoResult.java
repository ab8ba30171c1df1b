package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class UserInfoResult extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {
        private String birthday;
        private String imgurl;
        private String mobile;
        private String name;
        private String nickname;
        private String pfkey;
        private String school;
        private String sex;
        private String synopsis;
        private String userId;
        private String webchat;

        public String getBirthday() {
            return birthday;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPfkey() {
            return pfkey;
        }

        public String getSchool() {
            return school;
        }

        public String getSex() {
            return sex;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getUserId() {
            return userId;
        }

        public String getWebchat() {
            return webchat;
        }
    }
}
