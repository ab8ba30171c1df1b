/*
 * Query carrying a single magazine id, set in the constructor and echoed by toString; no wrapper
 * or pfkey is involved.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

public class CheckMagzineSubmitMode {
    /**
     * magazineId : 杂志id
     */

    private String magazineId;

    public CheckMagzineSubmitMode(String magazineId) {
        this.magazineId = magazineId;
    }

    @Override
    public String toString() {
        return "CheckMagzineSubmitMode{" +
                "magazineId='" + magazineId + '\'' +
                '}';
    }
}
