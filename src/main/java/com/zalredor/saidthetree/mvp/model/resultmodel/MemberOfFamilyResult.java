/*
 * Paged family members, each row an id, name, phone and type held as strings; type is free text,
 * so matching a member kind means comparing strings.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class MemberOfFamilyResult extends ListResult<MemberOfFamilyResult.RowsBean> {
    public static class RowsBean {
        private String id;
        private String name;
        private String phone;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getType() {
            return type;
        }
    }
}
