/*
 * Request body for looking up regions, wrapping a parent region id and a region id; no pfkey is
 * declared, only the data passed to RequestWrapper.
 */
package com.zalredor.saidthetree.mvp.model.submitmodel;

import com.zalredor.saidthetree.bean.RequestWrapper;

public class AreaSubmit extends RequestWrapper<AreaSubmit.DataBean>{
    public AreaSubmit(DataBean data) {
        super(data);
    }

    public static class DataBean {
        /**
         * parentId : 父辈地域id
         * areaId : 地域id
         */

        public DataBean(String parentId, String areaId) {
            this.parentId = parentId;
            this.areaId = areaId;
        }

        private String parentId;
        private String areaId;
    }
}
