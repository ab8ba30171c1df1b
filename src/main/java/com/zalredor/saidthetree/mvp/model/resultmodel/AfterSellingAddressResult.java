/*
 * Response whose rows field is a single address object, not a list, holding three read-only
 * strings.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class AfterSellingAddressResult extends BaseResult {
    private AddressBean rows;

    public AddressBean getRows() {
        return rows;
    }

    /**
     * These fields have no setters, and nothing in this class assigns them.
     * DefaultAddressResult.RowsBean extends this class to add area and id fields.
     */
    public static class AddressBean {
        private String address;
        private String collect;
        private String mobile;

        public String getAddress() {
            return address;
        }

        public String getCollect() {
            return collect;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
