/*
 * Wraps a wordsId-and-userId DataBean in RequestWrapper, with pfkey kept on the outer request.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class ReadDeleteSubmit  extends RequestWrapper<ReadDeleteSubmit.DataBean> {
    private String pfkey;
    public ReadDeleteSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {

        private String wordsId;//词Id
        private String userId;//用户Id

        /**
         * wordsId comes first and userId second; 'w1' and 'u1' print as DataBean{wordsId='w1',
         * userId='u1'}.
         */
        public DataBean(String wordsId, String userId) {
            this.wordsId = wordsId;
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "wordsId='" + wordsId + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }
}
