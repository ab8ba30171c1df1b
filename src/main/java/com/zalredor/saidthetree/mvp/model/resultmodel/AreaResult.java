/*
 * Area list response whose rows pair a server id and name with a client-side checked flag that
 * setChecked changes.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class AreaResult extends ListResult<AreaResult.RowsBean> {
    public static class RowsBean {
        private String id;
        private String name;
        /**
         * Defaults to false when the JSON has no checked key.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
