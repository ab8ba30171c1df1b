/*
 * Wraps a DataBean of money, moneypwd and userId into a RequestWrapper request, with pfkey kept in
 * this subclass.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class ShellExchangeSubmit extends RequestWrapper<ShellExchangeSubmit.DataBean> {
    private String pfkey;

    public ShellExchangeSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    /**
     * This DataBean has no toString, so printing it gives Object's default class-name-and-hash
     * form.
     */
    public static class DataBean {

        private String money;
        private String moneypwd;
        private String userId;

        public DataBean(String money, String moneypwd, String userId) {
            this.money = money;
            this.moneypwd = moneypwd;
            this.userId = userId;
        }
    }

}
