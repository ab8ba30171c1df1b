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

    public static class RowsBean {
        private String id;
        private String title;

        /** The article's id (MagzineDetailsActivity's itemId). */
        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
