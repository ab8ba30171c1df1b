/*
 * Row object for the LOCAL_RECORD_DB table, read and written by LocalRecordDBDao. The full
 * constructor takes the fields in the table's column order, which is how the DAO builds instances
 * from a cursor. The empty constructor leaves every reference field null and score at 0.
 */
package com.zalredor.saidthetree.sql;

public class LocalRecord {

    /**
     * Null until inserted; the DAO then writes the new row id back through setId.
     */
    private Long id;
    /**
     * Stored in a UNIQUE column, so two records with the same path can't both be saved.
     */
    private String filePath;
    private String title;
    private String sort;
    /**
     * The only primitive field, so it is never null and always bound; a record from the empty
     * constructor stores 0.
     */
    private float score;
    private String imgUrl;
    private String userId;
    private String poemId;
    private String hasBg;
    private String krcPath;
    private String krcType;
    /**
     * Argument order mirrors column order, and the DAO's readers rely on it.
     */
    public LocalRecord(Long id, String filePath, String title, String sort, float score, String imgUrl, String userId, String poemId,
            String hasBg, String krcPath, String krcType) {
        this.id = id;
        this.filePath = filePath;
        this.title = title;
        this.sort = sort;
        this.score = score;
        this.imgUrl = imgUrl;
        this.userId = userId;
        this.poemId = poemId;
        this.hasBg = hasBg;
        this.krcPath = krcPath;
        this.krcType = krcType;
    }
    public LocalRecord() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getFilePath() {
        return this.filePath;
    }
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getSort() {
        return this.sort;
    }
    public void setSort(String sort) {
        this.sort = sort;
    }
    public float getScore() {
        return this.score;
    }
    public void setScore(float score) {
        this.score = score;
    }
    public String getImgUrl() {
        return this.imgUrl;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public String getUserId() {
        return this.userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getPoemId() {
        return this.poemId;
    }
    public void setPoemId(String poemId) {
        this.poemId = poemId;

    }
    public String getHasBg() {
        return this.hasBg;
    }
    public void setHasBg(String hasBg) {
        this.hasBg = hasBg;
    }
    public String getKrcPath() {
        return this.krcPath;
    }
    public void setKrcPath(String krcPath) {
        this.krcPath = krcPath;
    }
    public String getKrcType() {
        return this.krcType;
    }

}
