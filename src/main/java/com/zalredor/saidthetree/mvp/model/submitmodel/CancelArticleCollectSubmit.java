/*
 * Request body for cancelling a saved periodical article: the DataBean names the article item and
 * the user, and the wrapper adds pfkey.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class CancelArticleCollectSubmit  extends RequestWrapper<CancelArticleCollectSubmit.DataBean>{
    /**
     * data : {"itemId":"专刊文章id","userId":"用户id"}
     * pfkey : 客户端凭证
     */

    private String pfkey;

    public CancelArticleCollectSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    /**
     * Reads the inherited data field, so the output nests DataBean's own toString, e.g.
     * CancelArticleCollectSubmit{data=DataBean{itemId='7', userId='3'}, pfkey='k'}.
     */
    @Override
    public String toString() {
        return "CancelArticleCollectSubmit{" +
                "data=" + data +
                ", pfkey='" + pfkey + '\'' +
                '}';
    }

    public static class DataBean {
        /**
         * itemId : 专刊文章id
         * userId : 用户id
         */

        public DataBean(String itemId, String userId) {
            this.itemId = itemId;
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "itemId='" + itemId + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }

        private String itemId;
        private String userId;
    }
}
