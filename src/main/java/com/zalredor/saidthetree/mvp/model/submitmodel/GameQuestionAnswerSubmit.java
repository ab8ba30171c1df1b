/*
 * Requests questions for a game type and a user. DataBean carries both values to RequestWrapper,
 * and the outer toString prints the wrapped bean together with pfkey.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class GameQuestionAnswerSubmit extends RequestWrapper<GameQuestionAnswerSubmit.DataBean> {
    private String pfkey;

    public GameQuestionAnswerSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    /**
     * Reads the data field inherited from RequestWrapper, so the bean's own text appears inline,
     * e.g. GameQuestionAnswerSubmit{data=DataBean{gametype='1', userId='u1'}, pfkey='k'}.
     */
    @Override
    public String toString() {
        return "GameQuestionAnswerSubmit{" +
                "data=" + data +
                ", pfkey='" + pfkey + '\'' +
                '}';
    }

    public static class DataBean {
        private String gametype;//游戏的类型
        private String userId;

        /**
         * @param gametype 游戏的类型
         * @param userId   用户的Id
         */
        public DataBean(String gametype,String userId) {
            this.gametype = gametype;
            this.userId=userId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "gametype='" + gametype + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }



}
