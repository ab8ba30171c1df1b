/*
 * Interaction message list whose rows extend MessageRowBean with createdate and fromnickname. The
 * date key is lower case here, unlike createDate in CommentMessageResult.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class InteractionMessageResult extends ListResult<InteractionMessageResult.RowsBean> {
    public static class RowsBean extends MessageRowBean {
        private String createdate;
        private String fromnickname;

        public String getCreatedate() {
            return createdate;
        }

        public String getFromnickname() {
            return fromnickname;
        }
    }
}
