/*
 * Holds eight strings, from mobile and webchat through nickname to devicetype and deviceinfo, set
 * together by one constructor and printed quoted by toString. The layout matches the registration
 * model except that webchat stands in the second slot.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

//微信第一次登录的时候需要绑定手机号
public class WxFirstLoginBoundPhoneSubmitMode {


    private String mobile;
    private String webchat;
    private String password;
    private String birthday;
    private String sex;
    private String nickname;
    private String devicetype;
    private String deviceinfo;

    /**
     * All parameters are strings in a fixed order, so swapping two, such as mobile and webchat,
     * compiles but sends each value under the wrong name.
     */
    public WxFirstLoginBoundPhoneSubmitMode(String mobile, String webchat, String password, String birthday, String sex, String nickname, String devicetype, String deviceinfo) {
        this.mobile = mobile;
        this.webchat = webchat;
        this.password = password;
        this.birthday = birthday;
        this.sex = sex;
        this.nickname = nickname;
        this.devicetype = devicetype;
        this.deviceinfo = deviceinfo;
    }

    @Override
    public String toString() {
        return "WxFirstLoginBoundPhoneSubmitMode{" +
                "mobile='" + mobile + '\'' +
                ", webchat='" + webchat + '\'' +
                ", password='" + password + '\'' +
                ", birthday='" + birthday + '\'' +
                ", sex='" + sex + '\'' +
                ", nickname='" + nickname + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", deviceinfo='" + deviceinfo + '\'' +
                '}';
    }
}
