/*
 * Query naming which store carousel to fetch by its loopmodular flag; the single field is set once
 * in the constructor and shown by toString.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class BookShopBannerSubmit {
    /**
     * loopmodular : 商店轮播图标识
     */

    private String loopmodular;

    public BookShopBannerSubmit(String loopmodular) {
        this.loopmodular = loopmodular;
    }

    @Override
    public String toString() {
        return "BookShopBannerSubmit{" +
                "loopmodular='" + loopmodular + '\'' +
                '}';
    }
}
