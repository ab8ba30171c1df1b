/*
 * A standalone paging query naming a poemsId, an authorUserId and a userId, set once in the
 * constructor and not wrapped by RequestWrapper.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class PersonReadSubmit {
    private String page;
    private String rows;
    private String poemsId;
    private String authorUserId;
    private String userId;

    /**
     * authorUserId and userId are adjacent String parameters, so swapping them still compiles;
     * toString labels each one, which helps spot a swap.
     */
    public PersonReadSubmit(String page, String rows, String poemsId, String authorUserId, String userId) {
        this.page = page;
        this.rows = rows;
        this.poemsId = poemsId;
        this.authorUserId=authorUserId;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "PersonReadSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", poemsId='" + poemsId + '\'' +
                ", authorUserId='" + authorUserId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
