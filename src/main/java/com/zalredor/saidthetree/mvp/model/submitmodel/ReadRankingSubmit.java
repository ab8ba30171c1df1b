/*
 * Carries four strings, page, rows, poemsId and userId, set once by the constructor with no
 * setters, and toString prints each one between single quotes.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class ReadRankingSubmit {
    private String page;
    private String rows;
    private String poemsId;
    private String userId;

    @Override
    public String toString() {
        return "ReadRankingSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", poemsId='" + poemsId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    /**
     * Values are stored as given; a null argument is kept as null and appears as the text null
     * inside the quotes of toString.
     */
    public ReadRankingSubmit(String page, String rows, String poemsId, String userId) {
        this.page = page;
        this.rows = rows;
        this.poemsId = poemsId;
        this.userId = userId;
    }
}
