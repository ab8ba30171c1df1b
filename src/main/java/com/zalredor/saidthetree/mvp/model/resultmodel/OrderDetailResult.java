/*
 * A RowsBean gathers one order's top-level values, orderno, createdate, pricetotal, pricereal,
 * freight, deductiblecoin, shopname, shoplogo and its status, together with an address list, goods
 * lines, logisticsno and an embedded LogisticsModelForOrder. GoodsBean builds on GoodsLineBean
 * with a per-line num, deductible, pricereal, orderInfoId and status. AddressBean adds area to the
 * fields of AfterSellingAddressResult.AddressBean.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.google.gson.annotations.SerializedName;
import com.zalredor.saidthetree.bean.ListResult;

import java.util.List;

/**
 * Order detail. rows is a list; callers read the first entry. statusX fields carry the JSON
 * "status" of the order or goods line, separate from the response status.
 */
public class OrderDetailResult extends ListResult<OrderDetailResult.RowsBean> {
    public static class RowsBean {
        /**
         * address is a list, so take an entry by index only after checking that it is non-null and
         * non-empty.
         */
        private List<AddressBean> address;
        private String createdate;
        /**
         * deductiblecoin, freight, pricereal and pricetotal are strings; summing or comparing them
         * needs parsing, and a blank or non-numeric value makes Double.parseDouble throw.
         */
        private String deductiblecoin;
        private String freight;
        private List<GoodsBean> goods;
        /**
         * When the reply has no logistics key this getter returns null, so getMessages cannot be
         * reached through it.
         */
        private LogisticsModelForOrder logistics;
        private String logisticsno;
        private String orderno;
        private String pricereal;
        private String pricetotal;
        private String shoplogo;
        private String shopname;
        @SerializedName("status")
        private String statusX;

        public List<AddressBean> getAddress() {
            return address;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getDeductiblecoin() {
            return deductiblecoin;
        }

        public String getFreight() {
            return freight;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public LogisticsModelForOrder getLogistics() {
            return logistics;
        }

        public String getLogisticsno() {
            return logisticsno;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getPricereal() {
            return pricereal;
        }

        public String getPricetotal() {
            return pricetotal;
        }

        public String getShoplogo() {
            return shoplogo;
        }

        public String getShopname() {
            return shopname;
        }

        public String getStatusX() {
            return statusX;
        }

        public static class AddressBean extends AfterSellingAddressResult.AddressBean {
            private String area;

            public String getArea() {
                return area;
            }
        }

        /**
         * This pricereal belongs to the goods line and is separate from the order-level
         * RowsBean.pricereal of the same name.
         */
        public static class GoodsBean extends GoodsLineBean {
            private String deductible;
            /**
             * num is a string here, unlike the int num of ShoppingCartResult's goods, so counting
             * or summing lines needs parsing.
             */
            private String num;
            private String orderInfoId;
            private String pricereal;
            @SerializedName("status")
            private String statusX;

            public String getDeductible() {
                return deductible;
            }

            public String getNum() {
                return num;
            }

            public String getOrderInfoId() {
                return orderInfoId;
            }

            public String getPricereal() {
                return pricereal;
            }

            public String getStatusX() {
                return statusX;
            }
        }
    }
}
