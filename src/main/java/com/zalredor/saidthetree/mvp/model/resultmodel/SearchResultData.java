/*
 * Search response model whose rows object holds two lists, books and goods, with element types
 * reused from RecommendModel and ArtGoodResultModel, so each entry parses exactly as in those
 * responses. Either list is null if its key is missing, so check both before use.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class SearchResultData extends BaseResult {

    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private List<RecommendModel.RowsBean> books;
        private List<ArtGoodResultModel.RowsBean> goods;

        public List<RecommendModel.RowsBean> getBooks() {
            return books;
        }

        public void setBooks(List<RecommendModel.RowsBean> books) {
            this.books = books;
        }

        public List<ArtGoodResultModel.RowsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<ArtGoodResultModel.RowsBean> goods) {
            this.goods = goods;
        }

    }
}
