/*
 * Request body for a cart action: a GoodsBean of spec, quantity, type and user is passed to
 * RequestWrapper, optionally with a pfkey.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class AddCartSubmit extends RequestWrapper<AddCartSubmit.GoodsBean>{
    private String pfkey;

    public AddCartSubmit(GoodsBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    /**
     * pfkey stays null with this form.
     */
    public AddCartSubmit(GoodsBean data) {
        super(data);
    }

    public static class GoodsBean {
        /**
         * specId : 商品型号
         * num : 购买数量
         * type : 是否购买
         * userId : 用户id
         */

        public GoodsBean(String specId, String num, String type, String userId) {
            this.specId = specId;
            this.num = num;
            this.type = type;
            this.userId = userId;
        }

        /**
         * userId stays null with this form.
         */
        public GoodsBean(String specId, String num, String type) {
            this.specId = specId;
            this.num = num;
            this.type = type;
        }

        /**
         * Only userId is set; specId, num and type stay null.
         */
        public GoodsBean(String userId) {
            this.userId = userId;
        }

        private String specId;
        /**
         * The quantity is held as text, so a count of 2 is stored as "2", not as a number.
         */
        private String num;
        private String type;
        private String userId;
    }
}
