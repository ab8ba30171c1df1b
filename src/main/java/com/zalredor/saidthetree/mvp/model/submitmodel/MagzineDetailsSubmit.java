/*
 * A standalone pair of itemId and userId, outside RequestWrapper, whose toString prints both, e.g.
 * MagzineDetailsSubmit{itemId='a1', userId='u1'}.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class MagzineDetailsSubmit {
    private String itemId;
    private String userId;

    public MagzineDetailsSubmit(String itemId, String userId) {
        this.itemId = itemId;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "MagzineDetailsSubmit{" +
                "itemId='" + itemId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
