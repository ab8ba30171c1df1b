/*
 * The reply carries a tradeno object instead of rows, holding the seven strings appid, partnerid,
 * prepayid, packageX, noncestr, timestamp and sign from which a WeChat Pay request is made.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.google.gson.annotations.SerializedName;
import com.zalredor.saidthetree.bean.BaseResult;

/**
 * WeChat pay parameters for a created order.
 */
public class WxOrderResult extends BaseResult {
    private TradenoBean tradeno;

    public TradenoBean getTradeno() {
        return tradeno;
    }

    public static class TradenoBean {
        private String appid;
        private String noncestr;
        /**
         * package is a Java keyword, so the field is named packageX and SerializedName maps the
         * JSON key package onto it.
         */
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String sign;
        /**
         * timestamp is kept as a string, not a number.
         */
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
