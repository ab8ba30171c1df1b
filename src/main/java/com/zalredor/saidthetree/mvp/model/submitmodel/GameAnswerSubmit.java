/*
 * Packages one round of answers for RequestWrapper, with pfkey on the outer request. The DataBean
 * holds the user, the tallies and the game type, plus a list of QuestionsBeans with one entry per
 * answered question.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

import java.util.List;

public class GameAnswerSubmit extends RequestWrapper<GameAnswerSubmit.DataBean> {
    private String pfkey;

    public GameAnswerSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static  class DataBean {
        /**
         * userId : 用户的id
         * rightnum : 答对题数
         * continuenum : 连对题数
         * gemetype : 游戏的类型
         * questions : 答题列表
         */
        private String userId;
        /**
         * The tallies are Strings, so callers convert numbers themselves, for example
         * String.valueOf(3) for three right answers.
         */
        private String rightnum;
        private String continuenum;
        private String gemetype;
        private List<QuestionsBeans> questions;

        public DataBean(String userId, String rightnum, String continuenum, String gemetype, List<QuestionsBeans> questions) {
            this.userId = userId;
            this.rightnum = rightnum;
            this.continuenum = continuenum;
            this.gemetype = gemetype;
            // The assignment keeps the caller's list object rather than a copy, so later changes
            // to that list show up in this bean; a null list is stored as null.
            this.questions = questions;
        }
    }

    public static class QuestionsBeans {
        /**
         * questionId : 问题Id
         * answerId : 答案Id
         * isright : 是否答对
         */
        private String questionId;
        private String answerId;
        private String isright;

        /**
         * isright is a String rather than a boolean, so the caller chooses the text that marks a
         * right or wrong answer.
         */
        public QuestionsBeans(String questionId, String answerId, String isright) {
            this.questionId = questionId;
            this.answerId = answerId;
            this.isright = isright;
        }
    }
}
