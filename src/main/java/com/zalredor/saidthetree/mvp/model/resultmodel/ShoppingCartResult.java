package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class ShoppingCartResult extends BaseResult {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private List<GoodsBean> goods;
        private String shopId;
        private String shoplogo;
        private String shopname;
        private String shoptype;
        private boolean checked;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShoplogo() {
            return shoplogo;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShoptype() {
            return shoptype;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public static class GoodsBean {
            private String goodsId;
            private String goodslogo;
            private String goodsname;
            private String goodstype;
            private int num;
            private String pricevip;
            private String specId;
            private String speclabel;
            private String specname;
            private String specunit;
            private int stock;
            private String stockstatus;
            private boolean checked;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodslogo() {
                return goodslogo;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getGoodstype() {
                return goodstype;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getPricevip() {
                return pricevip;
            }

            public String getSpecId() {
                return specId;
            }

            public String getSpeclabel() {
                return speclabel;
            }

            public String getSpecname() {
                return specname;
            }

            public String getSpecunit() {
                return specunit;
            }

            public int getStock() {
                return stock;
            }

            public String getStockstatus() {
                return stockstatus;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
