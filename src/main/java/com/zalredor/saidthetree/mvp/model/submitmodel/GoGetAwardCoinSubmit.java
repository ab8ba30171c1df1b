/*
 * Pairs a user id with a task id in a DataBean passed to RequestWrapper, with pfkey kept on the
 * outer request.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class GoGetAwardCoinSubmit extends RequestWrapper<GoGetAwardCoinSubmit.DataBean> {
    private String pfkey;

    public GoGetAwardCoinSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }

    /**
     * Shows pfkey only; DataBean.toString below prints the ids, e.g. DataBean{userId='u1',
     * taskId='t9'}.
     */
    @Override
    public String toString() {
        return "GoGetAwardCoinSubmit{" +
                "pfkey='" + pfkey + '\'' +
                '}';
    }

    public static class DataBean {
        /**
         * userId : 用户的id
         * taskId : 任务的Id
         */
        private String userId;
        private String taskId;

        /**
         * userId comes first and taskId second; null arguments are stored as null and print as
         * 'null'.
         */
        public DataBean(String userId, String taskId) {
            this.userId = userId;
            this.taskId = taskId;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "userId='" + userId + '\'' +
                    ", taskId='" + taskId + '\'' +
                    '}';
        }
    }
}
