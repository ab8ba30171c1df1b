/*
 * Result whose single rows object holds eight int counters, one per category such as messages,
 * collections, cart and logistics, each set and read through a plain accessor. Because they are
 * primitives, any counter missing from the response reads 0, so 0 cannot tell "none" apart from
 * "not sent".
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class IsNoticeResult extends BaseResult {

    /**
     * An object, not a list; null if the response lacks it, so check it before reading any
     * counter.
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    /**
     * No method combines the counters: messagetotal is stored as sent, not computed from the
     * others, so a caller wanting a sum must add them itself.
     */
    public static class RowsBean {

        private int messagetotal;
        private int interactnum;
        private int collectnum;
        private int goodscollect;
        private int magazinecollect;
        private int shopcart;
        private int logisticsnum;
        private int noticenum;

        public int getMessagetotal() {
            return messagetotal;
        }

        public void setMessagetotal(int messagetotal) {
            this.messagetotal = messagetotal;
        }

        public int getInteractnum() {
            return interactnum;
        }

        public void setInteractnum(int interactnum) {
            this.interactnum = interactnum;
        }

        public int getCollectnum() {
            return collectnum;
        }

        public void setCollectnum(int collectnum) {
            this.collectnum = collectnum;
        }

        public int getGoodscollect() {
            return goodscollect;
        }

        public void setGoodscollect(int goodscollect) {
            this.goodscollect = goodscollect;
        }

        public int getMagazinecollect() {
            return magazinecollect;
        }

        public void setMagazinecollect(int magazinecollect) {
            this.magazinecollect = magazinecollect;
        }

        public int getShopcart() {
            return shopcart;
        }

        public void setShopcart(int shopcart) {
            this.shopcart = shopcart;
        }

        public int getLogisticsnum() {
            return logisticsnum;
        }

        public void setLogisticsnum(int logisticsnum) {
            this.logisticsnum = logisticsnum;
        }

        public int getNoticenum() {
            return noticenum;
        }

        public void setNoticenum(int noticenum) {
            this.noticenum = noticenum;
        }
    }
}
