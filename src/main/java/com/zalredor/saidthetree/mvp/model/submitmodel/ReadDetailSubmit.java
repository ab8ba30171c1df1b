/*
 * A standalone pair of wordsId and userId, not wrapped by RequestWrapper and without pfkey,
 * assigned only by the constructor.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class ReadDetailSubmit {

    /**
     * wordsId : 诗词Id
     * userId : 用户的Id
     */

    private String wordsId;
    private String userId;

    @Override
    public String toString() {
        return "ReadDetailSubmit{" +
                "wordsId='" + wordsId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    /**
     * Both values are Strings; nulls are kept as they are, and toString shows them as 'null'.
     */
    public ReadDetailSubmit(String wordsId, String userId) {
        this.wordsId = wordsId;
        this.userId = userId;
    }
}
