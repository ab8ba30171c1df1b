/*
 * Response for one game. It holds a single RowsBean with three int settings (gamenum, gamescore,
 * gametime) and a list of questions. Each question has an id, its text and a list of answers, and
 * each answer carries an id, an options string and an answer string.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class GameQuestionAnswerResult extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {
        /**
         * These ints default to 0 when their keys are missing, so callers cannot tell an absent
         * value from a real zero.
         */
        private int gamenum;
        private int gamescore;
        private int gametime;
        private List<QuestionsBean> questions;

        public int getGamenum() {
            return gamenum;
        }

        public int getGamescore() {
            return gamescore;
        }

        public int getGametime() {
            return gametime;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public static class QuestionsBean {
            private List<AnswersBean> answers;
            private String content;
            private String id;

            public List<AnswersBean> getAnswers() {
                return answers;
            }

            public String getContent() {
                return content;
            }

            public String getId() {
                return id;
            }

            public static class AnswersBean {
                /**
                 * answer and options are both plain strings, and this class does not mark which
                 * answer is correct.
                 */
                private String answer;
                private String id;
                private String options;

                public String getAnswer() {
                    return answer;
                }

                public String getId() {
                    return id;
                }

                public String getOptions() {
                    return options;
                }
            }
        }
    }
}
