/*
 * One rows object of an id and three URL strings, bgmurl, lyricurl and modelurl; nothing here
 * checks them, so a caller has to handle a null or blank URL before loading it.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class ReadyReadResult extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {
        private String bgmurl;
        private String id;
        private String lyricurl;
        private String modelurl;

        public String getBgmurl() {
            return bgmurl;
        }

        public String getId() {
            return id;
        }

        public String getLyricurl() {
            return lyricurl;
        }

        public String getModelurl() {
            return modelurl;
        }
    }
}
