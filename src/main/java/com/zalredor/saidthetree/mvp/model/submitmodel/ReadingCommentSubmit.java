/*
 * Holds page, rows, wordsId and userId as strings fixed at construction, with toString rendering
 * each value in single quotes.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class ReadingCommentSubmit {
    private String page;
    private String rows;
    private String wordsId;
    private String userId;

    /**
     * No setters exist, so asking for a different page means building a new instance.
     */
    public ReadingCommentSubmit(String page, String rows, String wordsId, String userId) {
        this.page = page;
        this.rows = rows;
        this.wordsId = wordsId;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "MagzineCommentSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", wordsId='" + wordsId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
