/*
 * Base row with goods id, name, type, logo, VIP price, spec label and spec name, all private
 * strings that no code in this class sets.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

/**
 * The goods and spec fields a cart line and an order line share.
 */
public class GoodsLineBean {
    private String goodsId;
    private String goodslogo;
    private String goodsname;
    private String goodstype;
    /**
     * Only the VIP price is held, and this base has no plain price field.
     */
    private String pricevip;
    private String speclabel;
    private String specname;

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

    public String getPricevip() {
        return pricevip;
    }

    public String getSpeclabel() {
        return speclabel;
    }

    public String getSpecname() {
        return specname;
    }
}
