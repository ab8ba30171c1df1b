/*
 * Goods comment list whose rows extend CommentRowBean with createDate and an image field, so each
 * row also has the shared comment fields.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class GoodsCommentListResult extends ListResult<GoodsCommentListResult.RowsBean> {
    public static class RowsBean extends CommentRowBean {
        private String createDate;
        private String imgurl;

        public String getCreateDate() {
            return createDate;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
