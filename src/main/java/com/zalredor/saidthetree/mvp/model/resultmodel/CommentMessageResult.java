/*
 * Comment message list whose rows extend MessageRowBean with createDate and tonickname.
 * InteractionMessageResult spells its date key createdate, in lower case.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class CommentMessageResult extends ListResult<CommentMessageResult.RowsBean> {
    public static class RowsBean extends MessageRowBean {
        private String createDate;
        private String tonickname;

        public String getCreateDate() {
            return createDate;
        }

        public String getTonickname() {
            return tonickname;
        }
    }
}
