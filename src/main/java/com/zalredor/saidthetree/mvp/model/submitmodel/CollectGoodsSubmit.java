/*
 * Request body that marks or unmarks goods as a favourite: GoodsBean holds goods id, type and
 * user, and the wrapper pairs it with pfkey.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class CollectGoodsSubmit extends RequestWrapper<CollectGoodsSubmit.GoodsBean>{
    /**
     * goodsId : 商品id
     * type : 是否收藏
     * userId : 用户id
     */



    private String pfkey;

    public CollectGoodsSubmit(GoodsBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class GoodsBean {
        private String goodsId;
        private String type;
        private String userId;

        /**
         * type is a string flag, so its values come entirely from the caller.
         */
        public GoodsBean(String goodsId, String type, String userId) {
            this.goodsId = goodsId;
            this.type = type;
            this.userId = userId;
        }
    }
}
