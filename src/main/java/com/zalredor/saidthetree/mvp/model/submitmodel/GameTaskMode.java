/*
 * Sends a single userId in a one-field DataBean wrapped by RequestWrapper, with pfkey stored next
 * to it.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class GameTaskMode extends RequestWrapper<GameTaskMode.DataBean> {
    private String pfkey;

    public GameTaskMode(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    /**
     * Prints only pfkey; the wrapped DataBean has its own toString, which must be called
     * separately to see userId.
     */
    @Override
    public String toString() {
        return "GameTaskMode{" +
                "pfkey='" + pfkey + '\'' +
                '}';
    }

    public static class DataBean {
        /**
         * userId : 用户的Id
         */
        private String userId;

        public DataBean(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "userId='" + userId + '\'' +
                    '}';
        }
    }
}
