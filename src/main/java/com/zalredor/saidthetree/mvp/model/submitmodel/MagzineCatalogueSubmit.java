/*
 * A standalone query of page and rows together with magazineId and userId, outside RequestWrapper
 * and with no pfkey; toString lists every field.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class MagzineCatalogueSubmit {
    private String page;
    private String rows;
    private String magazineId;
    private String userId;

    /**
     * All four values are Strings; page "1" and rows "20" print as page='1', rows='20' ahead of
     * the two ids.
     */
    public MagzineCatalogueSubmit(String page, String rows, String magazineId, String userId) {
        this.page = page;
        this.rows = rows;
        this.magazineId = magazineId;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "MagzineCatalogueSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", magazineId='" + magazineId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
