/*
 * Poetry type rows of an id and a name, filled from a reply or made through the public
 * constructor, with no setters to change them afterwards.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class PoetryTypeResult extends ListResult<PoetryTypeResult.RowsBean> {
    public static class RowsBean {
        private String id;
        private String name;

        /**
         * Built locally for the extra "all" tab as well as read by Gson.
         */
        public RowsBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
