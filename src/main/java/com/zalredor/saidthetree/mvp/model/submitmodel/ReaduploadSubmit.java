/*
 * Wraps a request whose DataBean carries userId, score, bgmopen and poemsId; the bean goes to
 * RequestWrapper through super(data), and pfkey is kept in this subclass.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class ReaduploadSubmit extends RequestWrapper<ReaduploadSubmit.DataBean> {
    private String pfkey;

    public ReaduploadSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {

        private String userId;
        private String score;
        private String bgmopen;
        private String poemsId;

        /**
         * All four values are strings, bgmopen included, so whatever text the caller passes is
         * stored unchanged with no parsing or check; its place is third, between score and
         * poemsId.
         */
        public DataBean(String userId, String score, String bgmopen, String poemsId) {
            this.userId = userId;
            this.score = score;
            this.bgmopen = bgmopen;
            this.poemsId = poemsId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "userId='" + userId + '\'' +
                    ", score='" + score + '\'' +
                    ", bgmopen='" + bgmopen + '\'' +
                    ", poemsId='" + poemsId + '\'' +
                    '}';
        }
    }

}
