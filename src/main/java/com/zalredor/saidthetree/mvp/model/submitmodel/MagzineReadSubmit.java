/*
 * Wraps a DataBean of itemId, magazineId and userId in RequestWrapper, with pfkey on the outer
 * object, naming one item within one magazine for a user.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class MagzineReadSubmit  extends RequestWrapper<MagzineReadSubmit.DataBean> {

    private String pfkey;
    public MagzineReadSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {
        private String itemId;
        private String magazineId;
        private String userId;





        /**
         * Takes itemId, magazineId, userId in that order; the values are plain Strings with no
         * check, so nulls pass straight through.
         */
        public DataBean(String itemId, String magazineId, String userId) {
            this.itemId = itemId;
            this.magazineId = magazineId;
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "MagzineReadSubmit{" +
                    ", itemId='" + itemId + '\'' +
                    ", magazineId='" + magazineId + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }
}
