/*
 * Holds a plain paging query of page, rows and userId that does not go through RequestWrapper and
 * has no pfkey. No setter is declared, so the constructor is the only place in this class that
 * assigns the fields.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class HotRecommendSubmit {

    /**
     * page : 页数
     * rows : 每页显示多少条
     * userId : 用户的id
     */

    private String page;
    private String rows;
    private String userId;

    @Override
    public String toString() {
        return "HotRecommendSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    /**
     * Paging values are passed as text, for example page "1" and rows "10".
     */
    public HotRecommendSubmit(String page, String rows, String userId) {
        this.page = page;
        this.rows = rows;
        this.userId = userId;
    }
}
