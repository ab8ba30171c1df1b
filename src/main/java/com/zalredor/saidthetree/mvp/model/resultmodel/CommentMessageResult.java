package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

import java.util.List;

public class CommentMessageResult extends BaseResult {
    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public static class RowsBean {
        private String content;
        private String createDate;
        private String id;
        private String modular;
        private String passivecontent;
        private String targetId;
        private String targetimg;
        private String targetsubtitle;
        private String targettitle;
        private String tonickname;
        private String type;

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getId() {
            return id;
        }

        public String getModular() {
            return modular;
        }

        public String getPassivecontent() {
            return passivecontent;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getTargetimg() {
            return targetimg;
        }

        public String getTargetsubtitle() {
            return targetsubtitle;
        }

        public String getTargettitle() {
            return targettitle;
        }

        public String getTonickname() {
            return tonickname;
        }

        public String getType() {
            return type;
        }
    }
}
