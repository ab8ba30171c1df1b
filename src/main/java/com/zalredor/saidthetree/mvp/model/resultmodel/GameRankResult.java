/*
 * Rank response. Unlike the list results, rows is one object holding a rank, a rightnum and a
 * users list, with total as an int beside it.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class GameRankResult extends BaseResult {
    private RowsBean rows;
    /**
     * An int, so it reads 0 when the key is missing.
     */
    private int total;

    public RowsBean getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean {
        private String rank;
        private String rightnum;
        private List<UserBean> users;

        public String getRank() {
            return rank;
        }

        public String getRightnum() {
            return rightnum;
        }

        public List<UserBean> getUsers() {
            return users;
        }

        /**
         * Each user carries its own rightnum and userrank strings, separate from the rank and
         * rightnum on RowsBean.
         */
        public static class UserBean {
            private String nickname;
            private String rightnum;
            private String userimg;
            private String userrank;

            public String getNickname() {
                return nickname;
            }

            public String getRightnum() {
                return rightnum;
            }

            public String getUserimg() {
                return userimg;
            }

            public String getUserrank() {
                return userrank;
            }
        }
    }
}
