/*
 * Wraps a score request: the DataBean of userId, score and poemsId goes to the RequestWrapper
 * superclass through super(data), while pfkey stays in this subclass beside it.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class ReadScoreSubmit extends RequestWrapper<ReadScoreSubmit.DataBean> {
    private String pfkey;

    public ReadScoreSubmit(DataBean data, String pfkey) {
        // Java requires the super call first, so the DataBean reaches the wrapper before pfkey is
        // assigned.
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {

        private String userId;
        private String score;
        private String poemsId;

        public DataBean(String userId, String score, String poemsId) {
            this.userId = userId;
            this.score = score;
            this.poemsId = poemsId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "userId='" + userId + '\'' +
                    ", score='" + score + '\'' +
                    ", poemsId='" + poemsId + '\'' +
                    '}';
        }
    }

}
