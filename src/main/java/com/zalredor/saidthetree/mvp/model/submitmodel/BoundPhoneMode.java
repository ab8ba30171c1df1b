/*
 * Flat request body for binding a phone with its SMS code and a WeChat id; the constructor sets
 * all three strings and toString prints them quoted.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class BoundPhoneMode {
    /**
     * mobile : 手机号
     * validatecode : 验证码
     * webchat : 微信号
     */

    private String mobile;
    private String validatecode;
    private String webchat;

    /**
     * Argument order is mobile, then the code, then webchat.
     */
    public BoundPhoneMode(String mobile, String validatecode, String webchat) {
        this.mobile = mobile;
        this.validatecode = validatecode;
        this.webchat = webchat;
    }

    @Override
    public String toString() {
        return "BoundPhoneMode{" +
                "mobile='" + mobile + '\'' +
                ", validatecode='" + validatecode + '\'' +
                ", webchat='" + webchat + '\'' +
                '}';
    }
}
