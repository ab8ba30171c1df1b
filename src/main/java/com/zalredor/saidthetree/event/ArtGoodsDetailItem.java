/*
 * Carries one ArtGoodsDetailResult.RowsBean with its adapter position. Both are fixed by the
 * constructor and only read back through the getters.
 */
package com.zalredor.saidthetree.event;

import com.zalredor.saidthetree.mvp.model.resultmodel.ArtGoodsDetailResult;

// 条目事件，rowsBean为所在整条data，position为当前item在adapter中的位置
public class ArtGoodsDetailItem extends cn.droidlover.xdroidmvp.c.b_2.a_2 {
    private ArtGoodsDetailResult.RowsBean rowsBean;
    private int position;

    public ArtGoodsDetailResult.RowsBean getRowsBean() {
        return rowsBean;
    }

    public ArtGoodsDetailItem(ArtGoodsDetailResult.RowsBean rowsBeanObj, int position) {
        this.rowsBean = rowsBeanObj;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
