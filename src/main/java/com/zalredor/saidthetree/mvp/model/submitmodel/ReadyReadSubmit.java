/*
 * Holds one poemsId string set by the constructor and printed quoted by toString.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class ReadyReadSubmit {
    private String poemsId;

    @Override
    public String toString() {
        return "ReadyReadSubmit{" +
                "poemsId='" + poemsId + '\'' +
                '}';
    }

    public ReadyReadSubmit(String poemsId) {
        this.poemsId = poemsId;
    }
}
