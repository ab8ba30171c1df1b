/*
 * Paging query for the books in one category: page and rows are ints, typeId a string, all set by
 * the one constructor.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class BookShopClassifySubmit {
    /**
     * page : 页数
     * rows : 页容量
     * typeId : 书分类id
     */

    private int page;
    private int rows;
    private String typeId;

    @Override
    public String toString() {
        // typeId is printed without quotes, so a null typeId shows as typeId=null.
        return "BookShopClassifySubmit{" +
                "page=" + page +
                ", rows=" + rows +
                ", typeId=" + typeId +
                '}';
    }

    public BookShopClassifySubmit(int page, int rows, String typeId) {
        this.page = page;
        this.rows = rows;
        this.typeId = typeId;
    }
}
