/*
 * Describes an order request as a tree: a userId with a list of shops, each shop holding a list of
 * goods, sent alongside a timestamp and pfkey. Every level implements Android Parcelable so the
 * whole tree can be written to and rebuilt from a Parcel. Each level's writeToParcel and its
 * Parcel constructor must handle the fields in exactly the same order. The top level writes its
 * DataBean with writeParcelable, while the DataBean and ShopBean write their lists with
 * writeTypedList and read them back through the child CREATOR.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalredor.saidthetree.utils.TimestampUtils;

import java.util.ArrayList;

public class SubmitOrderModel implements Parcelable {
    private String timestamp;
    private String pfkey;
    private DataBean data;

    public SubmitOrderModel(DataBean data, String pfkey) {
        // The timestamp is taken once here; setTimestamp replaces it, and the Parcel constructor
        // restores the written value instead of taking a new one.
        this.timestamp = TimestampUtils.getTimestamp();
        this.pfkey = pfkey;
        this.data = data;
    }

    public void setTimestamp() {
        this.timestamp = TimestampUtils.getTimestamp();
    }

    /**
     * The read order, pfkey then timestamp then data, mirrors writeToParcel rather than the field
     * declaration order; reading timestamp first would place the pfkey text in timestamp and the
     * reverse.
     */
    protected SubmitOrderModel(Parcel in) {
        pfkey = in.readString();
        timestamp = in.readString();
        // writeParcelable records the class name before the content, so reading needs a class
        // loader able to resolve DataBean.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * The Parcelable mechanism looks up a public static field named CREATOR, so this name and
     * these modifiers must stay.
     */
    public static final Creator<SubmitOrderModel> CREATOR = new Creator<SubmitOrderModel>() {
        @Override
        public SubmitOrderModel createFromParcel(Parcel in) {
            return new SubmitOrderModel(in);
        }

        @Override
        public SubmitOrderModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new SubmitOrderModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero states that the written content contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pfkey);
        dest.writeString(timestamp);
        // flags is passed through so the nested DataBean is written under the same mode as this
        // object.
        dest.writeParcelable(data, flags);
    }

    public static class DataBean implements Parcelable {
        private String userId;
        private ArrayList<ShopBean> shops;

        public DataBean(String userId, ArrayList<ShopBean> shops) {
            this.userId = userId;
            this.shops = shops;
        }

        protected DataBean(Parcel in) {
            userId = in.readString();
            // The list is rebuilt one element at a time with ShopBean.CREATOR; a null list written
            // by writeTypedList comes back null, and an empty one comes back empty.
            shops = in.createTypedArrayList(ShopBean.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            // writeTypedList writes no class names, so the Parcel constructor must read with the
            // same element type's CREATOR, as it does.
            dest.writeTypedList(shops);
        }

        public static class ShopBean implements Parcelable {
            private String shopId;
            private String type;
            private ArrayList<GoodsBean> goods;

            public ShopBean(String shopId, String type, ArrayList<GoodsBean> goods) {
                this.shopId = shopId;
                this.type = type;
                this.goods = goods;
            }

            protected ShopBean(Parcel in) {
                shopId = in.readString();
                type = in.readString();
                // Read order shopId, type, goods mirrors writeToParcel below; changing one side
                // alone shifts every later value.
                goods = in.createTypedArrayList(GoodsBean.CREATOR);
            }

            public static final Creator<ShopBean> CREATOR = new Creator<ShopBean>() {
                @Override
                public ShopBean createFromParcel(Parcel in) {
                    return new ShopBean(in);
                }

                @Override
                public ShopBean[] newArray(int size) {
                    return new ShopBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(shopId);
                dest.writeString(type);
                dest.writeTypedList(goods);
            }

            public static class GoodsBean implements Parcelable {
                private String specId;
                private String type;
                private String num;
                private String usecoin;
                private String usecoinnum;

                public GoodsBean(String specId, String type, String num, String usecoin, String usecoinnum) {
                    this.specId = specId;
                    this.type = type;
                    this.num = num;
                    this.usecoin = usecoin;
                    this.usecoinnum = usecoinnum;
                }

                /**
                 * Example: a GoodsBean built with five strings a, b, c, d, e writes them as five
                 * slots in the order specId, type, num, usecoin, usecoinnum. They land back in the
                 * same fields only because this constructor reads in that same order.
                 */
                protected GoodsBean(Parcel in) {
                    specId = in.readString();
                    type = in.readString();
                    num = in.readString();
                    usecoin = in.readString();
                    usecoinnum = in.readString();
                }

                public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                    @Override
                    public GoodsBean createFromParcel(Parcel in) {
                        return new GoodsBean(in);
                    }

                    @Override
                    public GoodsBean[] newArray(int size) {
                        return new GoodsBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(specId);
                    dest.writeString(type);
                    dest.writeString(num);
                    dest.writeString(usecoin);
                    dest.writeString(usecoinnum);
                }
            }
        }
    }

}
