package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

/**
 * Banner list response. Each row holds four strings, image, target, title and type, with no
 * setters and no parsing, so callers decide what type and target mean.
 */
public class BannerResult extends ListResult<BannerResult.RowsBean> {
    public static class RowsBean {
        private String imgurl;
        private String target;
        private String title;
        private String type;

        public String getImgurl() {
            return imgurl;
        }

        public String getTarget() {
            return target;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
