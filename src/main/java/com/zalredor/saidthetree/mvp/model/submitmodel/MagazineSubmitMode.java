/*
 * With no getters or setters, its two fields are set once in the constructor and are read only by
 * reflection when the body is serialized.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

/**
 * Magazine list paging, wrapped in RequestWrapper by TreeHolePresenter. Takes ints but keeps them
 * as strings, so the JSON carries page and rows as strings like the sibling paging models.
 */
public class MagazineSubmitMode {
    private String page;
    private String rows;

    public MagazineSubmitMode(int page, int rows) {
        // For example, new MagazineSubmitMode(2, 20) stores page "2" and rows "20".
        this.page = String.valueOf(page);
        this.rows = String.valueOf(rows);
    }
}
