/*
 * Detail response for one book. rows is a single RowsBean, not a list, holding author data, a
 * description, publishing and physical details, the ISBN, price, VIP price and a collected flag.
 * Every value is a string, counts and prices included, so pages, wordcount, price and vipprice
 * must be parsed before any arithmetic or comparison. A key missing from the response leaves its
 * field null.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class BookDetailResult extends BaseResult {
    /**
     * Null when the response has no rows object, and getRows does not guard against that.
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {
        private String authorname;
        private String authornation;
        private String authorsynopsis;
        private String binding;
        private String code;
        private String describes;
        private String folio;
        private String foreignname;
        private String isbn;
        /**
         * Held as text, not boolean, and this class never interprets it.
         */
        private String iscollect;
        private String name;
        private String packing;
        private String pages;
        private String paper;
        private String picture;
        private String press;
        /**
         * price and vipprice are separate strings. Nothing here checks that either one is numeric
         * or how the two compare.
         */
        private String price;
        /**
         * Kept as the raw text from the response, with no date parsing or format check.
         */
        private String pubdate;
        private String revision;
        private String seriesname;
        private String suit;
        private String textlang;
        private String translate;
        private String vipprice;
        /**
         * wordcount and pages are strings, so an empty or non-numeric value reaches callers
         * unchanged.
         */
        private String wordcount;

        public String getAuthorname() {
            return authorname;
        }

        public String getAuthornation() {
            return authornation;
        }

        public String getAuthorsynopsis() {
            return authorsynopsis;
        }

        public String getBinding() {
            return binding;
        }

        public String getCode() {
            return code;
        }

        public String getDescribes() {
            return describes;
        }

        public String getFolio() {
            return folio;
        }

        public String getForeignname() {
            return foreignname;
        }

        public String getIsbn() {
            return isbn;
        }

        public String getIscollect() {
            return iscollect;
        }

        public String getName() {
            return name;
        }

        public String getPacking() {
            return packing;
        }

        public String getPages() {
            return pages;
        }

        public String getPaper() {
            return paper;
        }

        public String getPicture() {
            return picture;
        }

        public String getPress() {
            return press;
        }

        public String getPrice() {
            return price;
        }

        public String getPubdate() {
            return pubdate;
        }

        public String getRevision() {
            return revision;
        }

        public String getSeriesname() {
            return seriesname;
        }

        public String getSuit() {
            return suit;
        }

        public String getTextlang() {
            return textlang;
        }

        public String getTranslate() {
            return translate;
        }

        public String getVipprice() {
            return vipprice;
        }

        public String getWordcount() {
            return wordcount;
        }
    }
}
