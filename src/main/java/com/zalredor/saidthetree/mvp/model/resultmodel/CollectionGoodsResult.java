/*
 * Collected-goods list. Each row gives a goods id, a goods type, an image, a name and a price, all
 * strings with getters only.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class CollectionGoodsResult extends ListResult<CollectionGoodsResult.RowsBean> {
    public static class RowsBean {
        private String goodsId;
        /**
         * goodstype is raw text, so deciding what a row's type means is left to callers.
         */
        private String goodstype;
        private String imgurl;
        private String name;
        private String price;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodstype() {
            return goodstype;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
