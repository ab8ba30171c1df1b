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

        public static class UsersBean {
            private String nickname;
            private String score;
            private String userId;
            private String userimg;
            private String username;
            private String userrank;

            public String getNickname() {
                return nickname;
            }

            public String getScore() {
                return score;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserimg() {
                return userimg;
            }

            public String getUsername() {
                return username;
            }

            public String getUserrank() {
                return userrank;
            }
        }
    }
}
