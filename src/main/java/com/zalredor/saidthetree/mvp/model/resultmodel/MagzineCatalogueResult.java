/*
 * Rows and total are read together by CheckMagazineActivity.showCatalogue, where a null, blank or
 * non-numeric total counts as zero entries and so gives zero pages.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

/**
 * Magazine catalogue. total is a string here; CheckMagazineActivity.showCatalogue takes it as one.
 */
public class MagzineCatalogueResult extends BaseResult {
    private List<RowsBean> rows;
    private String total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }

    /** An article row; its id is MagzineDetailsActivity's itemId. */
    public static class RowsBean extends HotArticleResult.RowsBean {
    }
}
