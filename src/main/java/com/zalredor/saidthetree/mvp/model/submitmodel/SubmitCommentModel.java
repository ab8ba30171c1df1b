/*
 * Builds a request whose DataBean is filled by one of five constructors, each setting a different
 * subset of nine string fields. The subset is the only thing distinguishing the cases; every field
 * a constructor does not set stays null. The bean goes to RequestWrapper through super(data), and
 * pfkey stays in this subclass.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class SubmitCommentModel extends RequestWrapper<SubmitCommentModel.DataBean> {

    private String pfkey;

    public SubmitCommentModel(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {

        private String goodsId;
        private String content;
        private String userId;
        private String goodstype;
        private String reason;
        private String orderId;
        private String courseId;
        private String id;
        private String orderinfoId;

        /**
         * Overloads are told apart only by argument count, 6, 4, 3, 5 and 2. Six arguments set id,
         * goodsId, content, userId, goodstype and orderinfoId, and leave reason, orderId and
         * courseId null.
         */
        public DataBean(String id, String goodsId, String content, String userId, String goodstype, String orderinfoId) {
            this.id = id;
            this.goodsId = goodsId;
            this.content = content;
            this.userId = userId;
            this.goodstype = goodstype;
            this.orderinfoId = orderinfoId;
        }

        /**
         * Four arguments start with goodsId, not id; id, reason, orderId, courseId and orderinfoId
         * stay null.
         */
        public DataBean(String goodsId, String content, String userId, String goodstype) {
            this.goodsId = goodsId;
            this.content = content;
            this.userId = userId;
            this.goodstype = goodstype;
        }

        /**
         * Three arguments start with userId rather than goodsId or content, so positions do not
         * line up with the other forms.
         */
        public DataBean(String userId, String reason, String orderId) {
            this.userId = userId;
            this.reason = reason;
            this.orderId = orderId;
        }

        /**
         * Five arguments put orderId fourth and courseId fifth; goodsId, goodstype, reason and
         * orderinfoId stay null.
         */
        public DataBean(String id, String content, String userId, String orderId, String courseId) {
            this.id = id;
            this.content = content;
            this.userId = userId;
            this.orderId = orderId;
            this.courseId = courseId;
        }

        public DataBean(String content, String userId) {
            this.content = content;
            this.userId = userId;
        }
    }
}
