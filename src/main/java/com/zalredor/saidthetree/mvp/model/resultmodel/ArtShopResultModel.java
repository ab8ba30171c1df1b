/*
 * Shop list response. Each row holds an id, a name, a synopsis and three image fields (goods, head
 * and logo) as strings, read through getters only.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class ArtShopResultModel extends ListResult<ArtShopResultModel.RowsBean> {
    /**
     * Rows have no setters and no explicit constructor, so every field is null until it is filled
     * from the response.
     */
    public static class RowsBean {
        private String goodsimg;
        private String headimg;
        private String id;
        private String logourl;
        private String name;
        private String synopsis;

        public String getGoodsimg() {
            return goodsimg;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getId() {
            return id;
        }

        public String getLogourl() {
            return logourl;
        }

        public String getName() {
            return name;
        }

        public String getSynopsis() {
            return synopsis;
        }
    }
}
