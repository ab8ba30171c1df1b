/*
 * Paged user list with an activityname next to the rows; its RowsBean of nickname, userId, userimg
 * and username is also the base of ReadRankingResult.RowsBean.UsersBean, so changing these fields
 * changes the ranking rows as well.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class UserStarResult extends ListResult<UserStarResult.RowsBean> {
    private String activityname;

    public String getActivityname() {
        return activityname;
    }

    public static class RowsBean {
        private String nickname;
        private String userId;
        private String userimg;
        private String username;

        public String getNickname() {
            return nickname;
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
    }
}
