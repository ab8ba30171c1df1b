/*
 * Plain holder for one local user. The id can be changed after construction through setId, but the
 * text fields are set only by the six-argument constructor and then only read back through
 * getters.
 */
package com.zalredor.saidthetree.mvp.model;

/**
 * Local user row stored by UserInfoDao in USER_INFO. Column order is id, userName, age, nikeName,
 * sex, city; the long constructor takes them in that order.
 */
public class UserInfo {

    private long id;
    private String userName;
    private String age;
    private String nikeName;
    private String sex;
    private String city;

    /**
     * Leaves id at 0 and every text field null. No setter exists for the text fields, so this form
     * can only ever carry an id.
     */
    public UserInfo() {
    }

    public UserInfo(long id, String userName, String age, String nikeName, String sex, String city) {
        this.id = id;
        this.userName = userName;
        this.age = age;
        this.nikeName = nikeName;
        this.sex = sex;
        this.city = city;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public String getAge() {
        return age;
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }
}
