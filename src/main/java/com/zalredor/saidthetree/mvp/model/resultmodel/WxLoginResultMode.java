/*
 * Only birthday, sex and webchat are added here, all strings, and the rest of rows is inherited
 * from LoginModel.RowsBean; UserInfoResult.RowsBean extends this class in turn, so fields added
 * here also reach the user info reply.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

/**
 * WeChat login reply. RowsBean extends LoginModel.RowsBean (adding the WeChat profile fields),
 * so LoginPresenter can hand it to LoginActivity.onLoginSuccess as well as onWxLoginSuccess.
 */
public class WxLoginResultMode extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean extends LoginModel.RowsBean {
        private String birthday;
        private String sex;
        private String webchat;

        public String getBirthday() {
            return birthday;
        }

        public String getSex() {
            return sex;
        }

        public String getWebchat() {
            return webchat;
        }
    }
}
