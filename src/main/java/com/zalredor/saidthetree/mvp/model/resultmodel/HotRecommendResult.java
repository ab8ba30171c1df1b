/*
 * Recommendation list. Each row holds comment, like and listen counts, a nickname, a user image,
 * an id, and a nested readPoems object with its own image and title.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.ListResult;

public class HotRecommendResult extends ListResult<HotRecommendResult.RowsBean> {
    public static class RowsBean {
        private String commentnum;
        private String id;
        private String likenum;
        private String listennum;
        private String nickname;
        /**
         * A nested object, not a list. It is null when the key is absent, so
         * getReadPoems().getTitle() needs a null check first.
         */
        private ReadPoemsBean readPoems;
        private String userimg;

        /**
         * The counts are strings and are not parsed here.
         */
        public String getCommentnum() {
            return commentnum;
        }

        public String getId() {
            return id;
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

        public String getUserimg() {
            return userimg;
        }

        public static class ReadPoemsBean {
            private String imgurl;
            private String title;

            public String getImgurl() {
                return imgurl;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
