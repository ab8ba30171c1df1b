/*
 * Maps an order-submit response three levels deep. Rows carries order-wide values and an
 * orderinfos list; each OrderinfosBean groups one shop's values with its goods list, and each
 * GoodsBean is one line. Gson fills the tree in one pass, so callers walk rows, then orderinfos,
 * then goods, null-checking each list. Numeric types are mixed: some totals are double or int and
 * parse into numbers, others stay String. The same name can change type between levels;
 * pricetotal, for example, is a double on rows but a String on a shop entry.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class SubmitResultModel extends BaseResult {

    /**
     * A single object, not a list; a JSON array here makes Gson throw.
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * Kept as text while deductible is a double, so combining them in arithmetic needs a parse
         * first.
         */
        private String coinratio;
        private String coinsurplus;
        /**
         * Doubles parse from JSON numbers, and a missing key gives 0.0. Binary doubles do not hold
         * most decimal fractions exactly: 0.1 + 0.2 yields 0.30000000000000004, so round before
         * display.
         */
        private double pricegoods;
        private double pricetotal;
        /**
         * Order-level deductible; shop entries and goods lines carry their own deductible doubles,
         * and nothing in these classes adds them up or checks that they agree.
         */
        private double deductible;
        /**
         * An int, so a fractional value such as 5.5 makes Gson throw, while 5 or 5.0 parse.
         */
        private int freighttotal;
        private String cointotal;
        /**
         * Null if absent; each element is one OrderinfosBean.
         */
        private List<OrderinfosBean> orderinfos;
        /**
         * An int here, while OrderListResult reads a key of the same name into a String, so the
         * two models do not share types.
         */
        private int numtotal;
        /**
         * An order-level specId alongside the per-line specId in GoodsBean; nothing here links the
         * two.
         */
        private String specId;

        public String getSpecId() {
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public int getNumtotal() {
            return numtotal;
        }

        public void setNumtotal(int numtotal) {
            this.numtotal = numtotal;
        }

        public String getCoinratio() {
            return coinratio;
        }

        public void setCoinratio(String coinratio) {
            this.coinratio = coinratio;
        }

        public String getCoinsurplus() {
            return coinsurplus;
        }

        public void setCoinsurplus(String coinsurplus) {
            this.coinsurplus = coinsurplus;
        }

        public double getPricegoods() {
            return pricegoods;
        }

        public void setPricegoods(double pricegoods) {
            this.pricegoods = pricegoods;
        }

        public double getPricetotal() {
            return pricetotal;
        }

        public void setPricetotal(double pricetotal) {
            this.pricetotal = pricetotal;
        }

        public double getDeductible() {
            return deductible;
        }

        public void setDeductible(double deductible) {
            this.deductible = deductible;
        }

        public int getFreighttotal() {
            return freighttotal;
        }

        public void setFreighttotal(int freighttotal) {
            this.freighttotal = freighttotal;
        }

        public String getCointotal() {
            return cointotal;
        }

        public void setCointotal(String cointotal) {
            this.cointotal = cointotal;
        }

        /**
         * Returns the list Gson built, not a copy, so changes made through it are seen by every
         * holder of this RowsBean.
         */
        public List<OrderinfosBean> getOrderinfos() {
            return orderinfos;
        }

        public void setOrderinfos(List<OrderinfosBean> orderinfos) {
            this.orderinfos = orderinfos;
        }

        /**
         * One entry of orderinfos, holding a shop's values and goods; it is static nested so Gson
         * can instantiate it.
         */
        public static class OrderinfosBean {

            private String shopId;
            /**
             * Same int parsing rules as the order-level freighttotal; nothing here sums the shop
             * entries into that value.
             */
            private int freighttotal;
            private String shoptype;
            /**
             * A String at this level although rows.pricetotal is a double, so code comparing the
             * two must parse this one first; for example "12.50" parses to 12.5.
             */
            private String pricetotal;
            private String freefreight;
            private double deductible;
            private String shopname;
            private String shoplogo;
            private int numtotal;
            /**
             * Null unless the response sends remark; setRemark changes only this in-memory bean.
             */
            private String remark;
            /**
             * Null if absent; holds one GoodsBean per line.
             */
            private List<GoodsBean> goods;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getNumtotal() {
                return numtotal;
            }

            public void setNumtotal(int numtotal) {
                this.numtotal = numtotal;
            }

            public String getFreefreight() {
                return freefreight;
            }

            public void setFreefreight(String freefreight) {
                this.freefreight = freefreight;
            }

            public String getPricetotal() {
                return pricetotal;
            }

            public void setPricetotal(String pricetotal) {
                this.pricetotal = pricetotal;
            }

            public String getShoptype() {
                return shoptype;
            }

            public void setShoptype(String shoptype) {
                this.shoptype = shoptype;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public double getDeductible() {
                return deductible;
            }

            public void setDeductible(double deductible) {
                this.deductible = deductible;
            }

            public int getFreighttotal() {
                return freighttotal;
            }

            public void setFreighttotal(int freighttotal) {
                this.freighttotal = freighttotal;
            }

            public String getShoplogo() {
                return shoplogo;
            }

            public void setShoplogo(String shoplogo) {
                this.shoplogo = shoplogo;
            }

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * One line within a shop entry. Its num is a String and its stock an int, so the two
             * cannot be compared without parsing num.
             */
            public static class GoodsBean {

                private String specname;
                private String pricevip;
                private String spantype;
                /**
                 * A double at this level too, as on OrderinfosBean and rows; a missing key gives
                 * 0.0.
                 */
                private double deductible;
                private String speclabel;
                private String spannum;
                private String goodslogo;
                private String goodsname;
                private String specunit;
                private String price;
                private String goodsId;
                private String goodstype;
                /**
                 * Count kept as text, for example "2"; Integer.parseInt throws on null or on
                 * "2.0", so guard before converting.
                 */
                private String num;
                /**
                 * An int, and a missing key gives 0, so 0 cannot tell an absent stock from a sent
                 * zero.
                 */
                private int stock;
                private String specId;
                private String freight;
                /**
                 * Both usecoinnum and usecoin arrive as strings with no link enforced between them
                 * here; callers parse each on its own.
                 */
                private String usecoinnum;
                private String usecoin;

                public String getUsecoin() {
                    return usecoin;
                }

                public void setUsecoin(String usecoin) {
                    this.usecoin = usecoin;
                }

                public String getUsecoinnum() {
                    return usecoinnum;
                }

                public void setUsecoinnum(String usecoinnum) {
                    this.usecoinnum = usecoinnum;
                }

                public String getGoodstype() {
                    return goodstype;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public void setGoodstype(String goodstype) {
                    this.goodstype = goodstype;
                }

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

                public String getSpantype() {
                    return spantype;
                }

                public void setSpantype(String spantype) {
                    this.spantype = spantype;
                }

                public double getDeductible() {
                    return deductible;
                }

                public void setDeductible(double deductible) {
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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public String getFreight() {
                    return freight;
                }

                public void setFreight(String freight) {
                    this.freight = freight;
                }

                public String getSpecId() {
                    return specId;
                }

                public void setSpecId(String specId) {
                    this.specId = specId;
                }

                public String getSpannum() {
                    return spannum;
                }

                public void setSpannum(String spannum) {
                    this.spannum = spannum;
                }

            }
        }
    }
}
