/*
 * A cart grouped by shop, where each RowsBean holds one shop's shopId, shopname, shoplogo and
 * shoptype together with its goods lines. Both the shop and each GoodsBean carry a checked flag
 * with a setter, and GoodsBean's num can also be set. Selection and quantity can therefore be
 * changed in place on these objects, while everything else stays as received.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

import java.util.List;

public class ShoppingCartResult extends ListResult<ShoppingCartResult.RowsBean> {
    public static class RowsBean {
        private List<GoodsBean> goods;
        private String shopId;
        private String shoplogo;
        private String shopname;
        private String shoptype;
        /**
         * The shop flag and its goods' flags are separate fields that nothing here keeps in step,
         * so ticking a shop does not tick its GoodsBean entries.
         */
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

        public static class GoodsBean extends GoodsLineBean {
            /**
             * num and stock are ints, unlike most numbers in these replies, so a missing key
             * leaves them at 0.
             */
            private int num;
            private String specId;
            private String specunit;
            private int stock;
            private String stockstatus;
            private boolean checked;

            public int getNum() {
                return num;
            }

            /**
             * Accepts any int and does not compare it with stock.
             */
            public void setNum(int num) {
                this.num = num;
            }

            public String getSpecId() {
                return specId;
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
