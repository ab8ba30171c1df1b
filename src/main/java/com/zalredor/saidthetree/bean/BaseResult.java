/*
 * Holds a response's status and message and sorts the status string into outcome checks.
 */
package com.zalredor.saidthetree.bean;

public class BaseResult implements cn.droidlover.xdroidmvp.g.b_2 {
    protected String message;
    protected String status;

    /**
     * These are exact string comparisons: "0" is the null case, "-4" or "-5" an auth error, and
     * "-1" to "-3" a business error. A null or other status, such as "1", matches none of them.
     */
    @Override
    public boolean isNull() {
        return "0".equals(status);
    }

    @Override
    public boolean isAuthError() {
        return "-4".equals(status) || "-5".equals(status);
    }

    @Override
    public boolean isBizError() {
        return "-1".equals(status) ||
                "-2".equals(status) ||
                "-3".equals(status);
    }

    @Override
    public String getErrorMsg() {
        return message;
    }

    public String getStatus() {
        return status;
    }


    /**
     * Returns message as well; there is no separate success field.
     */
    public String getSuccessMsg() {
        return getErrorMsg();
    }


}
