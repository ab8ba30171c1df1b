/*
 * A standalone paging query with a free-text params value, outside RequestWrapper and with no
 * pfkey.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class PoemKeywordSubmit {
    private String page;
    private String rows;
    private String params;

    /**
     * params is stored as given, so an empty value prints as params='' and a null one as
     * params='null'.
     */
    public PoemKeywordSubmit(String page, String rows, String params) {
        this.page = page;
        this.rows = rows;
        this.params = params;
    }

    @Override
    public String toString() {
        return "PoemKeywordSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", params='" + params + '\'' +
                '}';
    }

}
