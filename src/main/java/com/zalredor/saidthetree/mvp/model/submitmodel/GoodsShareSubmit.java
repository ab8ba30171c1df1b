/*
 * Describes a goods share request wrapped by RequestWrapper, with pfkey beside it. DataBean holds
 * a type flag and, optionally, goods and user ids. The outer toString nests the bean's text.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class GoodsShareSubmit extends RequestWrapper<GoodsShareSubmit.DataBean> {

    private String pfkey;

    public GoodsShareSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }


    /**
     * Uses the inherited data field, giving for example
     * GoodsShareSubmit{data=DataBean{goodsId='g1', type='2', userId='u1'}, pfkey='k'}.
     */
    @Override
    public String toString() {
        return "GoodsShareSubmit{" +
                "data=" + data +
                ", pfkey='" + pfkey + '\'' +
                '}';
    }



    public static class DataBean {
        /**
         * type : 标识
         * goodsId : 商品id
         * userId : 用户的Id
         */
        private String type;
        private String goodsId;
        private String userId;

        /**
         * The parameter order is goodsId, type, userId, which differs from the field order, so
         * check argument order at call sites.
         */
        public DataBean(String goodsId, String type, String userId) {
            this.goodsId = goodsId;
            this.type = type;
            this.userId = userId;
        }

        /**
         * Sets only type; goodsId and userId stay null and print as goodsId='null' and
         * userId='null'.
         */
        public DataBean(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "goodsId='" + goodsId + '\'' +
                    ", type='" + type + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }
}
