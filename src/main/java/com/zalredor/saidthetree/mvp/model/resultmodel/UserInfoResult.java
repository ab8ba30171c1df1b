/*
 * User info reply whose RowsBean extends WxLoginResultMode.RowsBean, itself a LoginModel.RowsBean,
 * and adds name, school and synopsis on top of the log-in fields and birthday, sex and webchat.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class UserInfoResult extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean extends WxLoginResultMode.RowsBean {
        private String name;
        private String school;
        private String synopsis;

        public String getName() {
            return name;
        }

        public String getSchool() {
            return school;
        }

        public String getSynopsis() {
            return synopsis;
        }
    }
}
