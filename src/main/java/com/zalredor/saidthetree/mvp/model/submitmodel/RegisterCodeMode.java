/*
 * Pairs a mobile string with a type string, both set once at construction, and prints them quoted
 * in toString.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

//注册的时候获取验证码
public class RegisterCodeMode {
    private String mobile;
    private String type;

    public RegisterCodeMode(String mobile, String type) {
        this.mobile = mobile;
        this.type = type;
    }

    @Override
    public String toString() {
        return "RegisterCodeMode{" +
                "mobile='" + mobile + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
