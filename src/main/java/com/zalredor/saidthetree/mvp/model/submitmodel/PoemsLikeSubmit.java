/*
 * Wraps a DataBean of wordsId and userId in RequestWrapper, keeping pfkey on the outer request;
 * only the bean defines toString.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class PoemsLikeSubmit  extends RequestWrapper<PoemsLikeSubmit.DataBean> {
    private String pfkey;

    public PoemsLikeSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }
    public static class DataBean {

        /**
         * wordsId : 词Id
         * userId : 用户Id
         */

        private String wordsId;
        private String userId;


        /**
         * wordsId comes before userId; there is no check, so a null is stored and prints as
         * 'null'.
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
