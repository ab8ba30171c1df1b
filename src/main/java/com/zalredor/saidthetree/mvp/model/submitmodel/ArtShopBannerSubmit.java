/*
 * Plain paging query for a shop's banner list, holding page, rows and an optional shop id, with a
 * toString that lists all three.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class ArtShopBannerSubmit {
    /**
     * page : 页数
     * rows : 每页条数
     * shopId : 商铺id
     */

    private int page;
    private int rows;
    private String shopId;

    @Override
    public String toString() {
        return "ArtShopBannerSubmit{" +
                "page=" + page +
                ", rows=" + rows +
                ", shopId='" + shopId + '\'' +
                '}';
    }

    /**
     * shopId stays null with this form, so toString then shows shopId='null'.
     */
    public ArtShopBannerSubmit(int page, int rows) {
        this.page = page;
        this.rows = rows;
    }

    public ArtShopBannerSubmit(int page, int rows, String shopId) {
        this.page = page;
        this.rows = rows;
        this.shopId = shopId;
    }
}
