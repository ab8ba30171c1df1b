package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class DefaultAddressResult extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {
        private String address;
        private String areaId;
        private String areaname;
        private String collect;
        private String id;
        private String isdefault;
        private String mobile;
        private String streetId;

        public String getAddress() {
            return address;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getCollect() {
            return collect;
        }

        public String getId() {
            return id;
        }

        public String getIsdefault() {
            return isdefault;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStreetId() {
            return streetId;
        }
    }
}
