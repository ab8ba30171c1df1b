/*
 * Paged red envelope rows with id, name, describes, imgurl, money and type, all strings; money is
 * unparsed text and type is a label compared as a string.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class RedEnvelopesResult extends ListResult<RedEnvelopesResult.RowsBean> {
    public static class RowsBean {
        private String describes;
        private String id;
        private String imgurl;
        /**
         * money needs parsing before any arithmetic, and a blank value makes Double.parseDouble
         * throw.
         */
        private String money;
        private String name;
        private String type;

        public String getDescribes() {
            return describes;
        }

        public String getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
