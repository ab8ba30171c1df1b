/*
 * Holds eight strings for a registration request, from mobile and validatecode through nickname to
 * devicetype and deviceinfo. All are set together by one constructor, with no setters, and
 * toString prints each quoted.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

//注册带有个人信息 最后提交的参数
public class RegisterCompleteSubmitMode {

    private String mobile;
    private String validatecode;
    private String password;
    private String birthday;
    private String sex;
    private String nickname;
    private String devicetype;
    private String deviceinfo;

    /**
     * All eight parameters share the String type, so a caller that swaps, for example, birthday
     * and sex still compiles but sends each value under the other's name; match this order
     * exactly.
     */
    public RegisterCompleteSubmitMode(String mobile, String validatecode, String password, String birthday, String sex, String nickname, String devicetype, String deviceinfo) {
        this.mobile = mobile;
        this.validatecode = validatecode;
        this.password = password;
        this.birthday = birthday;
        this.sex = sex;
        this.nickname = nickname;
        this.devicetype = devicetype;
        this.deviceinfo = deviceinfo;
    }

    @Override
    public String toString() {
        return "RegisterCompleteSubmitMode{" +
                "mobile='" + mobile + '\'' +
                ", validatecode='" + validatecode + '\'' +
                ", password='" + password + '\'' +
                ", birthday='" + birthday + '\'' +
                ", sex='" + sex + '\'' +
                ", nickname='" + nickname + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", deviceinfo='" + deviceinfo + '\'' +
                '}';
    }
}
