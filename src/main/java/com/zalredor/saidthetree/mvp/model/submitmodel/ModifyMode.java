/*
 * A standalone holder of a mobile number, a validatecode and a new password, set once by the
 * constructor and not wrapped by RequestWrapper.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class ModifyMode {
    private String mobile;
    private String validatecode;
    private String newpassword;

    /**
     * The three values are Strings in the order mobile, validatecode, newpassword, and toString
     * prints them in that same order.
     */
    public ModifyMode(String mobile, String validatecode, String newpassword) {
        this.mobile = mobile;
        this.validatecode = validatecode;
        this.newpassword = newpassword;
    }

    @Override
    public String toString() {
        return "ModifyMode{" +
                "mobile='" + mobile + '\'' +
                ", validatecode='" + validatecode + '\'' +
                ", newpassword='" + newpassword + '\'' +
                '}';
    }
}
