/*
 * Wraps a wordsId-and-userId DataBean in RequestWrapper, with pfkey outside it. The outer toString
 * nests the bean's text through the inherited data field.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class PoemShareSubmit extends RequestWrapper<PoemShareSubmit.DataBean> {
    private String pfkey;
    public PoemShareSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }
    /**
     * With wordsId 'w1', userId 'u1' and pfkey 'k', this yields
     * PoemShareSubmit{data=DataBean{wordsId='w1', userId='u1'}, pfkey='k'}.
     */
    @Override
    public String toString() {
        return "PoemShareSubmit{" +
                "data=" + data +
                ", pfkey='" + pfkey + '\'' +
                '}';
    }

    public static class DataBean {
        /**
         * wordsId : 诗词Id
         * userId : 用户Id
         */
        private String wordsId;
        private String userId;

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
