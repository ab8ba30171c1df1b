/*
 * Holds page and rows strings set by the constructor, with toString printing both quoted.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class UserStarSubmit {
    private String page;
    private String rows;

    @Override
    public String toString() {
        return "UserStarSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                '}';
    }

    public UserStarSubmit(String page, String rows) {
        this.page = page;
        this.rows = rows;
    }
}
