/*
 * Holds mobile, type and validatecode strings, set once by the constructor, and prints them quoted
 * in toString.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

//注册的时候输入验证码
public class RegisterMode {
    private String mobile;
    private String type;
    private String validatecode;

    @Override
    public String toString() {
        return "RegisterMode{" +
                "mobile='" + mobile + '\'' +
                ", type='" + type + '\'' +
                ", validatecode='" + validatecode + '\'' +
                '}';
    }

    /**
     * Parameter order is mobile, type, validatecode; since all are strings, a swapped call
     * compiles silently.
     */
    public RegisterMode(String mobile, String type, String validatecode) {
        this.mobile = mobile;
        this.type = type;
        this.validatecode = validatecode;
    }
}
