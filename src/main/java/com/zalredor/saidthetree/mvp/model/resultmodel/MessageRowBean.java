/*
 * Holds nine strings with getters only: the text in content and passivecontent, the item named by
 * targetId, targettitle, targetsubtitle and targetimg, and the labels modular and type, none of
 * which this class interprets.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

/**
 * The fields a comment message row and an interaction message row share (the target and the text).
 */
public class MessageRowBean {
    private String content;
    private String id;
    /**
     * modular and type are plain strings, so any branching on them is done by whoever reads the
     * row.
     */
    private String modular;
    private String passivecontent;
    private String targetId;
    private String targetimg;
    private String targetsubtitle;
    private String targettitle;
    private String type;

    public String getContent() {
        return content;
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

    public String getType() {
        return type;
    }
}
