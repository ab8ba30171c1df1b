/*
 * Flat request body for logging in with a phone number and SMS code, plus device type and device
 * info; all four strings are set once in the constructor and printed by toString.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class CodeLoginModen {
    /**
     * mobile : 电话号码
     * validatecode : 短信验证码
     * devicetype : 设备类型
     * deviceinfo : 设备标识
     */

    private String mobile;
    private String validatecode;
    private String devicetype;
    private String deviceinfo;

    /**
     * Positional order: mobile, validatecode, devicetype, deviceinfo.
     */
    public CodeLoginModen(String mobile, String validatecode, String devicetype, String deviceinfo) {
        this.mobile = mobile;
        this.validatecode = validatecode;
        this.devicetype = devicetype;
        this.deviceinfo = deviceinfo;
    }

    @Override
    public String toString() {
        return "CodeLoginModen{" +
                "mobile='" + mobile + '\'' +
                ", validatecode='" + validatecode + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", deviceinfo='" + deviceinfo + '\'' +
                '}';
    }
}
