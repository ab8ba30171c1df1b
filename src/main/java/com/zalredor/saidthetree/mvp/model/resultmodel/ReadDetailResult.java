/*
 * Detail of one reading, held as a single rows object: fileurl, nickname, username, userimg,
 * likenum, listennum, score, islike, type and a nested readPoems, with every field except the
 * nested bean a string.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class ReadDetailResult extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {
        private String fileurl;
        /**
         * islike is text, not a boolean, so the liked state is found by comparing strings.
         */
        private String islike;
        private String likenum;
        private String listennum;
        private String nickname;
        private ReadPoemsBean readPoems;
        private String score;
        /**
         * type is a plain string, and nothing here maps it to a kind of reading.
         */
        private String type;
        private String userimg;
        private String username;

        public String getFileurl() {
            return fileurl;
        }

        public String getIslike() {
            return islike;
        }

        public String getLikenum() {
            return likenum;
        }

        public String getListennum() {
            return listennum;
        }

        public String getNickname() {
            return nickname;
        }

        public ReadPoemsBean getReadPoems() {
            return readPoems;
        }

        public String getScore() {
            return score;
        }

        public String getType() {
            return type;
        }

        public String getUserimg() {
            return userimg;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Third in a chain of nested poem beans: HotRecommendResult.RowsBean.ReadPoemsBean, then
         * PersonReadResult.RowsBean.ReadPoemsBean adding source, then this one adding content, id
         * and lyricurl, so one object exposes all of them.
         */
        public static class ReadPoemsBean extends PersonReadResult.RowsBean.ReadPoemsBean {
            private String content;
            private String id;
            private String lyricurl;

            public String getContent() {
                return content;
            }

            public String getId() {
                return id;
            }

            public String getLyricurl() {
                return lyricurl;
            }
        }
    }
}
