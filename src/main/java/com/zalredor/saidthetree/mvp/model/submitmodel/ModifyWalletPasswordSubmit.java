/*
 * Wraps a DataBean of user settings in RequestWrapper, with pfkey kept outside it. The bean's two
 * constructors fill separate fields: one sets coinlimit, the other sets validatecode plus a new
 * password.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class ModifyWalletPasswordSubmit extends RequestWrapper<ModifyWalletPasswordSubmit.DataBean> {
    private String pfkey;

    public ModifyWalletPasswordSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {
        /**
         * userId : 用户的id
         * validatecode : 验证码
         * newmoneypwd : 新的密码
         */
        private String userId;
        private String coinlimit;
        private String validatecode;
        private String newmoneypwd;

        /**
         * Leaves validatecode and newmoneypwd null.
         */
        public DataBean(String userId, String coinlimit) {
            this.userId = userId;
            this.coinlimit = coinlimit;
        }

        /**
         * The parameter named newpassword is stored in newmoneypwd, and coinlimit stays null.
         */
        public DataBean(String userId, String validatecode, String newpassword) {
            this.userId = userId;
            this.validatecode = validatecode;
            this.newmoneypwd = newpassword;
        }
    }
}
