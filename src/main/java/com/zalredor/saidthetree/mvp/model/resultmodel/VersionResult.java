/*
 * Version reply as one rows object of code, name, content, fileurl and isforce, all strings, so
 * comparing code numerically or testing isforce means parsing or matching text in the caller.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class VersionResult extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {
        private String code;
        private String content;
        private String fileurl;
        private String isforce;
        private String name;

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public String getFileurl() {
            return fileurl;
        }

        public String getIsforce() {
            return isforce;
        }

        public String getName() {
            return name;
        }
    }
}
