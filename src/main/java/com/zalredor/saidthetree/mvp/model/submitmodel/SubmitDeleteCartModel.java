/*
 * Builds a request body directly, without RequestWrapper. It holds its own timestamp, pfkey, and a
 * DataBean made of a userId plus a list of GoodsBean entries, each a specId and type pair.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.utils.TimestampUtils;

import java.util.ArrayList;

public class SubmitDeleteCartModel {
    /**
     * The field initializer runs before the constructor body, so the timestamp is read once at
     * construction; setTimestamp overwrites it with a fresh reading.
     */
    private String timestamp = TimestampUtils.getTimestamp();
    private String pfkey;
    private DataBean data;

    public SubmitDeleteCartModel(DataBean data, String pfkey) {
        this.pfkey = pfkey;
        this.data = data;
    }

    public void setTimestamp() {
        this.timestamp = TimestampUtils.getTimestamp();
    }

    public static class DataBean {
        private String userId;
        private ArrayList<GoodsBean> goods;

        /**
         * The list is stored by reference, so changes the caller makes to it afterwards show up in
         * this bean.
         */
        public DataBean(String userId, ArrayList<GoodsBean> goods) {
            this.userId = userId;
            this.goods = goods;
        }

        public static class GoodsBean {
            private String specId;
            private String type;

            public GoodsBean(String specId, String type) {
                this.specId = specId;
                this.type = type;
            }

        }
    }


}
