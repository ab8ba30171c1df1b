/*
 * Adds one string, bgimg, to BaseResult; it stays null until set or when absent from the response.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class GetGameBgResult extends BaseResult {
    private String bgimg;

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }
}
