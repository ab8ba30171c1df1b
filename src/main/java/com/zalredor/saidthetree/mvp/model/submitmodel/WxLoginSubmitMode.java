/*
 * Holds webchat, imgurl, nickname, devicetype and deviceinfo strings, set once by the constructor
 * with no setters, and prints them quoted through toString.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

//微信登录
public class WxLoginSubmitMode {


    private String webchat;
    private String imgurl;
    private String nickname;
    private String devicetype;
    private String deviceinfo;

    /**
     * Five same-typed parameters in a fixed order; a caller swapping nickname and imgurl would
     * compile and store each in the other's field.
     */
    public WxLoginSubmitMode(String webchat, String imgurl, String nickname, String devicetype, String deviceinfo) {
        this.webchat = webchat;
        this.imgurl = imgurl;
        this.nickname = nickname;
        this.devicetype = devicetype;
        this.deviceinfo = deviceinfo;
    }

    @Override
    public String toString() {
        return "WxLoginSubmitMode{" +
                "webchat='" + webchat + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", deviceinfo='" + deviceinfo + '\'' +
                '}';
    }
}
