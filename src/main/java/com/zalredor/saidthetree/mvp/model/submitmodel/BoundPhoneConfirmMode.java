/*
 * Flat request body confirming a phone binding with mobile, WeChat id, device type and device
 * info. It has no RequestWrapper parent or pfkey, and toString lists all four.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class BoundPhoneConfirmMode {
    /**
     * mobile : 手机号码
     * webchat : 微信号
     * devicetype : 设备类型
     * deviceinfo : 设备信息
     */

    private String mobile;
    private String webchat;
    private String devicetype;
    private String deviceinfo;

    /**
     * Four positional strings in the order mobile, webchat, devicetype, deviceinfo.
     */
    public BoundPhoneConfirmMode(String mobile, String webchat, String devicetype, String deviceinfo) {
        this.mobile = mobile;
        this.webchat = webchat;
        this.devicetype = devicetype;
        this.deviceinfo = deviceinfo;
    }

    @Override
    public String toString() {
        return "BoundPhoneConfirmMode{" +
                "mobile='" + mobile + '\'' +
                ", webchat='" + webchat + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", deviceinfo='" + deviceinfo + '\'' +
                '}';
    }
}
