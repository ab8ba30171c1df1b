/*
 * A ListResult of RowsBean in which each magazine row is just four strings, id, imgurl, name and
 * synopsis, exposed through getters with nothing set or derived here.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class MagzaineResultMode extends ListResult<MagzaineResultMode.RowsBean> {
    public static class RowsBean {
        private String id;
        private String imgurl;
        private String name;
        private String synopsis;

        public String getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getName() {
            return name;
        }

        public String getSynopsis() {
            return synopsis;
        }
    }
}
