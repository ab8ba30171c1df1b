/*
 * Flat request body for password login: mobile, password, device type and device info, set once in
 * the constructor and listed by toString.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class DataMode {
    /**
     * mobile : 电话号码
     * password : 密码
     * devicetype : 设备类型
     * deviceinfo : 设备信息
     */

    private String mobile;
    private String password;
    private String devicetype;
    private String deviceinfo;

    /**
     * Positional order: mobile, password, devicetype, deviceinfo.
     */
    public DataMode(String mobile, String password, String devicetype, String deviceinfo) {
        this.mobile = mobile;
        this.password = password;
        this.devicetype = devicetype;
        this.deviceinfo = deviceinfo;
    }

    @Override
    public String toString() {
        return "DataMode{" +
                "mobile='" + mobile + '\'' +
                ", password='" + password + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", deviceinfo='" + deviceinfo + '\'' +
                '}';
    }
}
