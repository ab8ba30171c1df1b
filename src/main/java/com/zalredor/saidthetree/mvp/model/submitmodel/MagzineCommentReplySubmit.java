/*
 * A standalone paging query keyed by commentId, built once through the constructor and not wrapped
 * by RequestWrapper.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class MagzineCommentReplySubmit {
    private String page;
    private String rows;
    private String commentId;

    /**
     * page and rows are text; a null commentId is stored and printed as commentId='null'.
     */
    public MagzineCommentReplySubmit(String page, String rows, String commentId) {
        this.page = page;
        this.rows = rows;
        this.commentId = commentId;
    }

    @Override
    public String toString() {
        return "MagzineCommentReplySubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", commentId='" + commentId + '\'' +
                '}';
    }
}
