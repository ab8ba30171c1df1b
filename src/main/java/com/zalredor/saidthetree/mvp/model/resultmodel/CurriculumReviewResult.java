/*
 * Response whose rows is one object, not a list, giving a class date, a class name and a comment
 * as unparsed strings. rows is null when absent.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class CurriculumReviewResult extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {
        private String classdate;
        private String classname;
        private String comment;

        public String getClassdate() {
            return classdate;
        }

        public String getClassname() {
            return classname;
        }

        public String getComment() {
            return comment;
        }
    }
}
