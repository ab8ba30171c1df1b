/*
 * Paged reading items in which every field is a String, readnum and age included, so sorting or
 * comparing those numerically needs parsing first.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class ReadingPartResult extends ListResult<ReadingPartResult.RowsBean> {
    public static class RowsBean {
        private String age;
        private String content;
        private String id;
        private String imgurl;
        /**
         * Integer.parseInt throws on a blank or non-numeric readnum, so a numeric read needs a
         * fallback.
         */
        private String readnum;
        private String source;
        private String title;

        public String getAge() {
            return age;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getReadnum() {
            return readnum;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }
    }
}
