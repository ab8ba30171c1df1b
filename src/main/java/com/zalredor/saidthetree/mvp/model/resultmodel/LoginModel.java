/*
 * Log-in response whose rows is one user object holding image, mobile, nickname, user id and
 * pfkey, all as strings.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class LoginModel extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    /**
     * BoundCompleteResultMode.RowsBean inherits these fields, so a change here changes both
     * responses.
     */
    public static class RowsBean {
        private String imgurl;
        private String mobile;
        private String nickname;
        private String pfkey;
        private String userId;

        public String getImgurl() {
            return imgurl;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPfkey() {
            return pfkey;
        }

        public String getUserId() {
            return userId;
        }
    }
}
