/*
 * Goods list response. Each row holds an id, a logo, a name and a list of specs, and each spec
 * holds a normal price and a VIP price as text.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

import java.util.List;

public class ArtGoodResultModel extends ListResult<ArtGoodResultModel.RowsBean> {
    public static class RowsBean {
        private String id;
        private String logourl;
        private String name;
        private List<SpecsBean> specs;

        public String getId() {
            return id;
        }

        public String getLogourl() {
            return logourl;
        }

        public String getName() {
            return name;
        }

        public List<SpecsBean> getSpecs() {
            return specs;
        }

        /**
         * Prices stay strings, so any arithmetic needs parsing first. ArtGoodsDetailResult's spec
         * extends this class.
         */
        public static class SpecsBean {
            private String price;
            private String pricevip;

            public String getPrice() {
                return price;
            }

            public String getPricevip() {
                return pricevip;
            }
        }
    }
}
