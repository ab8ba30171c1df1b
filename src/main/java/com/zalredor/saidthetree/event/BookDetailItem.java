/*
 * Carries one BookDetailResult.RowsBean with its adapter position. Both are set once by the
 * constructor and are only read afterwards.
 */
package com.zalredor.saidthetree.event;

import com.zalredor.saidthetree.mvp.model.resultmodel.BookDetailResult;

// 条目事件，rowsBean为所在整条data，position为当前item在adapter中的位置
public class BookDetailItem extends cn.droidlover.xdroidmvp.c.b_2.a_2 {
    private BookDetailResult.RowsBean rowsBean;
    private int position;

    public BookDetailResult.RowsBean getRowsBean() {
        return rowsBean;
    }

    public BookDetailItem(BookDetailResult.RowsBean rowsBeanObj, int position) {
        this.rowsBean = rowsBeanObj;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
