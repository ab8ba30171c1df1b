/*
 * Query for a book or goods detail whose three constructors fill different fields; anything not
 * passed stays null for strings or 0 for page and rows.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class BookDetailSubmit {

    /**
     * bookId : 书id
     * userId : 用户id
     */

    private String bookId;
    private String userId;

    public BookDetailSubmit(String bookId, String userId) {
        this.bookId = bookId;
        this.userId = userId;
    }

    /**
     * Stores goodsId and userId only, leaving bookId null and page and rows at 0.
     */
    public BookDetailSubmit(String goodsId, String userIdzipd,String i) {
        this.goodsId = goodsId;
        this.userId = userIdzipd;
    }

    /**
     * page : 页数
     * rows : 每页条数
     * goodsId : 商品id
     */
    private int page;
    private int rows;
    private String goodsId;

    public BookDetailSubmit(String userId, int page, int rows, String goodsId) {
        this.userId = userId;
        this.page = page;
        this.rows = rows;
        this.goodsId = goodsId;
    }
}
