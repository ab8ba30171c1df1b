package com.zalredor.saidthetree.mvp.model.resultmodel;

import com.zalredor.saidthetree.bean.BaseResult;

public class ReadDetailResult extends BaseResult {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {
        private String fileurl;
        private String islike;
        private String likenum;
        private String listennum;
        private String nickname;
        private ReadPoemsBean readPoems;
        private String score;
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

        public static class ReadPoemsBean {
            private String content;
            private String id;
            private String imgurl;
            private String lyricurl;
            private String source;
            private String title;

            public String getContent() {
                return content;
            }

            public String getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getLyricurl() {
                return lyricurl;
            }

            public String getSource() {
                return source;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
