/*
 * Holds one page of an order-list response as Gson fills it: a total count and a rows list of
 * RowsBean, each RowsBean carrying its own goods list of GoodsBean. Data flows from the response
 * to rows to goods with no logic in between. Gson writes the fields directly by reflection, and
 * the getters and setters serve code that reads or builds these beans by hand. Almost every value
 * is kept as a String, so callers parse prices, counts and flags themselves. A key absent from the
 * JSON leaves its field null, or 0 for total and num.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.google.gson.annotations.SerializedName;
import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

/** 订单相关
 */

public class OrderListResult extends BaseResult {

    /**
     * Stays 0 when the response has no total key, because Gson leaves primitives at their default;
     * nothing here ties it to rows.size().
     */
    private int total;
    /**
     * Null, not an empty list, when the key is missing or JSON null; entries keep the order of the
     * response array and duplicates are kept as they come.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One entry of rows; it is static nested so Gson can create it without an enclosing
     * OrderListResult instance.
     */
    public static class RowsBean {

        @SerializedName("status")
        private String statusX;
        /**
         * Kept as text, unlike the long time fields in RefundDetailResult, so any parsing or
         * formatting falls to the caller.
         */
        private String createdate;
        private String orderno;
        private String shoplogo;
        private String orderId;
        private String paydate;
        private String shopname;
        private String deductiblecoin;
        private String numtotal;
        private String shopId;
        private String freefreight;
        private String freight;
        /**
         * Prices arrive as text; parse them, for example new BigDecimal("12.50"), before any
         * arithmetic, and expect a null or blank value to throw at that point.
         */
        private String pricetotal;
        private String pricereal;
        private String shoptype;
        /**
         * Declared Object, so Gson picks the Java type from the JSON token: a string stays a
         * String, a number becomes a Double, an object becomes a LinkedTreeMap and null stays
         * null; cast only after an instanceof check.
         */
        private Object logisticsno;
        /**
         * Null when the order has no goods key.
         */
        private List<GoodsBean> goods;

        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getShoplogo() {
            return shoplogo;
        }

        public void setShoplogo(String shoplogo) {
            this.shoplogo = shoplogo;
        }

        public String getPaydate() {
            return paydate;
        }

        public void setPaydate(String paydate) {
            this.paydate = paydate;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getDeductiblecoin() {
            return deductiblecoin;
        }

        public void setDeductiblecoin(String deductiblecoin) {
            this.deductiblecoin = deductiblecoin;
        }

        public String getNumtotal() {
            return numtotal;
        }

        public void setNumtotal(String numtotal) {
            this.numtotal = numtotal;
        }

        public String getFreefreight() {
            return freefreight;
        }

        public void setFreefreight(String freefreight) {
            this.freefreight = freefreight;
        }

        public String getShoptype() {
            return shoptype;
        }

        public void setShoptype(String shoptype) {
            this.shoptype = shoptype;
        }

        public String getPricetotal() {
            return pricetotal;
        }

        public void setPricetotal(String pricetotal) {
            this.pricetotal = pricetotal;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getPricereal() {
            return pricereal;
        }

        public void setPricereal(String pricereal) {
            this.pricereal = pricereal;
        }

        /**
         * Returns whatever runtime type Gson chose for logisticsno; String.valueOf gives text for
         * any of them, and gives "null" when the value is null.
         */
        public Object getLogisticsno() {
            return logisticsno;
        }

        public void setLogisticsno(Object logisticsno) {
            this.logisticsno = logisticsno;
        }

        /**
         * Can return null; guard before iterating or calling size().
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One line of an order's goods list; it is static nested for the same reason as RowsBean.
         */
        public static class GoodsBean {

            /**
             * Same status key mapping as the order row, but a separate field, so a line can hold a
             * status different from its order's.
             */
            @SerializedName("status")
            private String statusX;
            private String goodsname;
            private String goodsId;
            private String specId;
            private String speclabel;
            private String price;
            private String pricereal;
            private String goodslogo;
            private String specname;
            private String specunit;
            private String pricevip;
            /**
             * The only int field in GoodsBean. A JSON value of 2 or "2" parses, but a fractional
             * value such as 2.5 or a non-numeric string makes Gson throw, and a missing key gives
             * 0.
             */
            private int num;
            private String deductible;
            private String orderInfoId;
            private String freight;
            private String goodstype;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getSpecname() {
                return specname;
            }

            public void setSpecname(String specname) {
                this.specname = specname;
            }

            public String getStatusX() {
                return statusX;
            }

            public void setStatusX(String statusX) {
                this.statusX = statusX;
            }

            public String getDeductible() {
                return deductible;
            }

            public void setDeductible(String deductible) {
                this.deductible = deductible;
            }

            public String getSpeclabel() {
                return speclabel;
            }

            public void setSpeclabel(String speclabel) {
                this.speclabel = speclabel;
            }

            public String getGoodslogo() {
                return goodslogo;
            }

            public void setGoodslogo(String goodslogo) {
                this.goodslogo = goodslogo;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public String getPricevip() {
                return pricevip;
            }

            public void setPricevip(String pricevip) {
                this.pricevip = pricevip;
            }

            public String getSpecunit() {
                return specunit;
            }

            public void setSpecunit(String specunit) {
                this.specunit = specunit;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getOrderInfoId() {
                return orderInfoId;
            }

            public void setOrderInfoId(String orderInfoId) {
                this.orderInfoId = orderInfoId;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGoodstype() {
                return goodstype;
            }

            public void setGoodstype(String goodstype) {
                this.goodstype = goodstype;
            }

            public String getPricereal() {
                return pricereal;
            }

            public void setPricereal(String pricereal) {
                this.pricereal = pricereal;
            }

            public String getSpecId() {
                return specId;
            }

            public void setSpecId(String specId) {
                this.specId = specId;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }
        }
    }
}
