/*
 * Holds five strings, page, rows, typeId, params and userId, fixed at construction, and prints
 * them quoted through toString.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class ReadingPartSubmit {
    private String page;
    private String rows;
    private String typeId;
    private String params;
    private String userId;

    /**
     * All five parameters are strings, so swapping typeId and params still compiles but stores
     * each value in the other's field; keep the argument order exact.
     */
    public ReadingPartSubmit(String page, String rows, String typeId, String params, String userId) {
        this.page = page;
        this.rows = rows;
        this.typeId = typeId;
        this.params = params;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "ReadingPartSubmit{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", typeId='" + typeId + '\'' +
                ", params='" + params + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
