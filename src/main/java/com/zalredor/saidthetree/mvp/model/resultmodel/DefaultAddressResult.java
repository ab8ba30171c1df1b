/*
 * Response carrying one address row that extends AfterSellingAddressResult.AddressBean. The row
 * therefore has address, collect and mobile, plus area, street, id and default-flag fields.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class DefaultAddressResult extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean extends AfterSellingAddressResult.AddressBean {
        private String areaId;
        private String areaname;
        private String id;
        /**
         * isdefault is text, not boolean. AddressListResult reuses this row type for each of its
         * entries.
         */
        private String isdefault;
        private String streetId;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getId() {
            return id;
        }

        public String getIsdefault() {
            return isdefault;
        }

        public String getStreetId() {
            return streetId;
        }
    }
}
