/*
 * A standalone paging query keyed by itemId and userId, with no RequestWrapper and no pfkey; the
 * values are set only in the constructor.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class MagzineCommentSubmit {
    private String page;
    private String rows;
    private String itemId;
    private String userId;

    /**
     * The argument order matches toString's output, e.g. MagzineCommentSubmit{page='1', rows='10',
     * itemId='a1', userId='u1'}.
     */
    public MagzineCommentSubmit(String page, String rows, String itemId, String userId) {
        this.page = page;
        this.rows = rows;
        this.itemId = itemId;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "MagzineCommentSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", itemId='" + itemId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
