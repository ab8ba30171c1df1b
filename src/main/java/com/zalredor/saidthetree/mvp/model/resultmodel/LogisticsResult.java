/*
 * Wraps a single LogisticsModel under rows on top of BaseResult; rows stays null when the response
 * omits it.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class LogisticsResult extends BaseResult {

    private LogisticsModel rows;

    public LogisticsModel getRows() {
        return rows;
    }

    public void setRows(LogisticsModel rows) {
        this.rows = rows;
    }
}
