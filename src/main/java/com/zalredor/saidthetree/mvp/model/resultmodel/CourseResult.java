/*
 * Course list response. Each row holds an id, a name, a synopsis, a head image, both prices and a
 * teacher name, all strings with getters only.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class CourseResult extends ListResult<CourseResult.RowsBean> {
    public static class RowsBean {
        private String headimg;
        private String id;
        private String name;
        private String price;
        private String pricevip;
        private String synopsis;
        /**
         * CourseDetailResult uses a teachers key, but this list row uses treeTeacherName, so the
         * two models map different keys.
         */
        private String treeTeacherName;

        public String getHeadimg() {
            return headimg;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getPricevip() {
            return pricevip;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getTreeTeacherName() {
            return treeTeacherName;
        }
    }
}
