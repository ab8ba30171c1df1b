package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

/**
 * Detail response for one goods item. rows is a single RowsBean, not a list, holding images, name,
 * shop id, a spec label and the spec list. Its SpecsBean extends the list model's spec, so each
 * detail spec carries price and pricevip along with its own id, showhide and spec text.
 */
public class ArtGoodsDetailResult extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {
        private String imgurl;
        /**
         * A flag held as text, like every other field in this row, so this class does no parsing.
         */
        private String iscollect;
        private String logourl;
        private String name;
        private String shopId;
        private String speclabel;
        private List<SpecsBean> specs;

        public String getImgurl() {
            return imgurl;
        }

        public String getIscollect() {
            return iscollect;
        }

        public String getLogourl() {
            return logourl;
        }

        public String getName() {
            return name;
        }

        public String getShopId() {
            return shopId;
        }

        public String getSpeclabel() {
            return speclabel;
        }

        public List<SpecsBean> getSpecs() {
            return specs;
        }

        public static class SpecsBean extends ArtGoodResultModel.RowsBean.SpecsBean {
            private String id;
            private String showhide;
            private String spec;

            public String getId() {
                return id;
            }

            public String getShowhide() {
                return showhide;
            }

            public String getSpec() {
                return spec;
            }
        }
    }
}
