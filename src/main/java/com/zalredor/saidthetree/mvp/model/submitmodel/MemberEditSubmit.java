/*
 * Wraps member data in a DataBean passed to RequestWrapper, with pfkey on the outer request. The
 * bean has two constructor forms: one fills a member's details, and one pairs userId with
 * familyId.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class MemberEditSubmit extends RequestWrapper<MemberEditSubmit.DataBean> {

    private String pfkey;

    public MemberEditSubmit(DataBean data, String pfkey) {
        super(data);
        this.pfkey = pfkey;
    }


    public static class DataBean {
        /**
         * userId : 用户的id
         * id : 成员的id
         * name : 成员的姓名
         * type : 成员的类型
         * phone : 成员的手机号
         */
        private String userId;
        private String familyId;
        private String id;
        private String name;
        private String type;
        private String phone;

        /**
         * userId comes last here although it is the first field; this form leaves familyId null.
         */
        public DataBean(String id, String name, String type, String phone, String userId) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.phone = phone;
            this.userId = userId;
        }

        /**
         * Sets only userId and familyId; id, name, type and phone stay null.
         */
        public DataBean(String userId, String familyId) {
            this.userId = userId;
            this.familyId = familyId;
        }
    }
}
