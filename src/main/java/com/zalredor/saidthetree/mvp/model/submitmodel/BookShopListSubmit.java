/*
 * Paging search over store goods. Each of the three constructors sets page, rows, params and
 * userId, and they differ in which of bookId, typeId, isType, shopId and goodsId they add; the
 * rest stay null.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class BookShopListSubmit {

    /**
     * page : 页数
     * rows : 每页条数
     * params : 搜索的商品名字
     * bookId : 书分类的id
     * isType : 是否为所有的分类
     * userId : 用户id
     */

    private int page;
    private int rows;
    private String params;
    private String bookId;
    private String typeId;
    private String isType;
    private String userId;
    private String shopId;
    private String goodsId;


    /**
     * Category form: isType is a string flag stored alongside bookId and typeId.
     */
    public BookShopListSubmit(int page, int rows, String params, String bookId, String typeId, String isType, String userId) {
        this.page = page;
        this.rows = rows;
        this.params = params;
        this.bookId = bookId;
        this.typeId = typeId;
        this.isType = isType;
        this.userId = userId;
    }

    /**
     * Shop form: sets shopId and goodsId, leaving bookId, typeId and isType null.
     */
    public BookShopListSubmit(int page, int rows, String params, String userId, String shopId, String goodsId) {
        this.page = page;
        this.rows = rows;
        this.params = params;
        this.userId = userId;
        this.shopId = shopId;
        this.goodsId = goodsId;

    }

    /**
     * Plain search by params for one user, with all the id fields null.
     */
    public BookShopListSubmit(int page, int rows, String params, String userId) {
        this.page = page;
        this.rows = rows;
        this.params = params;
        this.userId = userId;
    }



}
