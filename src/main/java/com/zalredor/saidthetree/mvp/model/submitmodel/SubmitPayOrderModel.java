/*
 * Builds a request body directly, without RequestWrapper, holding a timestamp, pfkey and a
 * DataBean. The DataBean carries userId, addressId, paytype, fromcart and a list of shops, each
 * with remarks and a list of goods. Unlike the Parcelable order model, ShopBean and GoodsBean here
 * have no-argument constructors plus getters and setters, so callers can build or edit them field
 * by field. The timestamp is fixed when the object is created and replaced only through
 * setTimestamp.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.utils.TimestampUtils;

import java.util.ArrayList;

public class SubmitPayOrderModel {
    /**
     * The initializer runs at construction, so an object built early and sent later carries the
     * earlier timestamp unless setTimestamp is called first.
     */
    private String timestamp = TimestampUtils.getTimestamp();
    private String pfkey;
    private DataBean data;

    public SubmitPayOrderModel(DataBean data, String pfkey) {
        this.pfkey = pfkey;
        this.data = data;
    }

    public void setTimestamp() {
        this.timestamp = TimestampUtils.getTimestamp();
    }

    public static class DataBean {
        private String userId;
        private String addressId;
        private String paytype;
        private String fromcart;
        private ArrayList<ShopBean> shops;

        /**
         * The shops list is stored by reference, not copied, so later changes to the caller's list
         * are visible here.
         */
        public DataBean(String userId, String addressId, String paytype, String fromcart, ArrayList<ShopBean> shops) {
            this.userId = userId;
            this.addressId = addressId;
            this.paytype = paytype;
            this.fromcart = fromcart;
            this.shops = shops;
        }

        public static class ShopBean {
            private String shopId;
            private String type;
            private String remarks;
            private ArrayList<GoodsBean> goods;

            /**
             * The no-argument form leaves shopId, type, remarks and goods null until the setters
             * fill them.
             */
            public ShopBean() {
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            /**
             * Returns the held list itself, so adding to or removing from the result changes this
             * ShopBean's goods.
             */
            public ArrayList<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(ArrayList<GoodsBean> goods) {
                this.goods = goods;
            }

            public ShopBean(String shopId, String type, String remarks, ArrayList<GoodsBean> goods) {
                this.shopId = shopId;
                this.type = type;
                this.remarks = remarks;
                this.goods = goods;
            }

            public static class GoodsBean {
                private String specId;
                private String type;
                private String num;
                private String usecoin;
                private String usecoinnum;
                private String remarks;

                /**
                 * The six-argument form adds a per-item remarks; the five-argument form below
                 * leaves remarks null.
                 */
                public GoodsBean(String specId, String type, String num, String usecoin, String usecoinnum, String remarks) {
                    this.specId = specId;
                    this.type = type;
                    this.num = num;
                    this.usecoin = usecoin;
                    this.usecoinnum = usecoinnum;
                    this.remarks = remarks;
                }

                public GoodsBean(String specId, String type, String num, String usecoin, String usecoinnum) {
                    this.specId = specId;
                    this.type = type;
                    this.num = num;
                    this.usecoin = usecoin;
                    this.usecoinnum = usecoinnum;
                }

                /**
                 * Leaves every field null, for filling through the setters that follow.
                 */
                public GoodsBean() {
                }

                public String getSpecId() {
                    return specId;
                }

                public void setSpecId(String specId) {
                    this.specId = specId;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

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

                public String getRemarks() {
                    return remarks;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }
            }
        }
    }
}
