/*
 * Gson model adding wordsId and coin strings to BaseResult; either stays null if its key is
 * absent, so check before parsing coin.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class ReadUploadResult extends BaseResult{

    private String wordsId;
    private String coin;

    public String getWordsId() {
        return wordsId;
    }

    public void setWordsId(String wordsId) {
        this.wordsId = wordsId;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
