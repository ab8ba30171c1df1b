/*
 * Unlike the list replies, total is an int here, while rank and score inside rows stay strings.
 * Each UsersBean reuses the nickname, userId, userimg and username of UserStarResult.RowsBean and
 * adds score and userrank. A listed user's place therefore comes with its own userrank, separate
 * from the top-level rank in RowsBean.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

/**
 * Reading ranking. rows is a single object: the user's own rank and score plus the users list.
 */
public class ReadRankingResult extends BaseResult {
    private RowsBean rows;
    private int total;

    public RowsBean getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean {
        private String rank;
        private String score;
        private List<UsersBean> users;

        public String getRank() {
            return rank;
        }

        public String getScore() {
            return score;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public static class UsersBean extends UserStarResult.RowsBean {
            private String score;
            private String userrank;

            public String getScore() {
                return score;
            }

            public String getUserrank() {
                return userrank;
            }
        }
    }
}
