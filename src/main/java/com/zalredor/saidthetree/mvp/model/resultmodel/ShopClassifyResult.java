/*
 * Paged shop categories, each row an id and name with two image strings, headimg and icon, exposed
 * through getters with no ordering or filtering done here.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class ShopClassifyResult extends ListResult<ShopClassifyResult.RowsBean> {
    public static class RowsBean {
        private String headimg;
        private String icon;
        private String id;
        private String name;

        public String getHeadimg() {
            return headimg;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
