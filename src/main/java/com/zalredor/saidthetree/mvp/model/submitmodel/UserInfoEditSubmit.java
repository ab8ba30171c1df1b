/*
 * Wraps a DataBean into a RequestWrapper request with pfkey kept in the subclass. The bean is
 * filled either with profile strings, nickname, name, school, synopsis and userId, or with just
 * userId and timetableId.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class UserInfoEditSubmit extends RequestWrapper<UserInfoEditSubmit.DataBean> {
    private String pfkey;

    public UserInfoEditSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    public static class DataBean {

        private String nickname;
        private String name;
        private String school;
        private String synopsis;
        private String userId;
        private String timetableId;


        /**
         * userId comes last here but first in the two-argument form; timetableId stays null.
         */
        public DataBean(String nickname, String name, String school, String synopsis, String userId) {
            this.nickname = nickname;
            this.name = name;
            this.school = school;
            this.synopsis = synopsis;
            this.userId = userId;
        }

        /**
         * Only userId and timetableId are set; nickname, name, school and synopsis stay null.
         */
        public DataBean(String userId, String timetableId) {
            this.userId = userId;
            this.timetableId = timetableId;
        }
    }
}
