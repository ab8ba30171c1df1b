/*
 * Response giving the awarded coin amount and the score as ints. A missing key leaves either one
 * at 0.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class GameAnswerComResult extends BaseResult {
    private int awardcoin;
    private int score;

    public int getAwardcoin() {
        return awardcoin;
    }

    public int getScore() {
        return score;
    }
}
