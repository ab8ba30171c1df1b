/*
 * Replies to a magazine comment as a rows list with a string total; each row takes content,
 * fromnickname, replyId and tonickname from MagzineCommentResult.RowsBean.ReplysBean and adds
 * createdate, fromuserimg, id and userId.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class MagzineCommentReplyResult extends BaseResult {
    private List<RowsBean> rows;
    private String total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Because it extends ReplysBean, a row from this list can be passed anywhere a nested reply is
     * expected.
     */
    public static class RowsBean extends MagzineCommentResult.RowsBean.ReplysBean {
        private String createdate;
        private String fromuserimg;
        private String id;
        private String userId;

        public String getCreatedate() {
            return createdate;
        }

        public String getFromuserimg() {
            return fromuserimg;
        }

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }
    }
}
