/*
 * Paged recommended items, each row an id, name, picture, authorname, authornation, price and
 * vipprice; both prices stay strings, so formatting or comparing them is left to the reader, and
 * either is null when the reply leaves it out.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class RecommendModel extends ListResult<RecommendModel.RowsBean> {
    public static class RowsBean {
        private String authorname;
        private String authornation;
        private String id;
        private String name;
        private String picture;
        private String price;
        private String vipprice;

        public String getAuthorname() {
            return authorname;
        }

        public String getAuthornation() {
            return authornation;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public String getPrice() {
            return price;
        }

        public String getVipprice() {
            return vipprice;
        }
    }
}
