package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class CollectionGoodsResult extends BaseResult {
    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean {
        private String goodsId;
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
