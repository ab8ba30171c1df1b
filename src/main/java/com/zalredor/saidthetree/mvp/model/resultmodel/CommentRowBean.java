/*
 * Base for GoodsCommentListResult's row, with getters only. Subclasses add their own fields but
 * cannot set these private ones.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

/**
 * The fields a goods comment row and a magazine comment row share: the text, its likes and who wrote it.
 */
public class CommentRowBean {
    private String content;
    private String id;
    /**
     * islike and likenum are strings, so callers must parse or compare the text to read a like
     * state or a count.
     */
    private String islike;
    private String likenum;
    private String nickname;
    private String userId;
    private String userimg;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getIslike() {
        return islike;
    }

    public String getLikenum() {
        return likenum;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserimg() {
        return userimg;
    }
}
