/*
 * Pairs a member string with a checked flag for selection state, and unlike its neighbours it does
 * not extend BaseResult.
 */
package com.zalredor.saidthetree.mvp.model.resultmodel;

public class MemberBean {

    private String members;
    /**
     * Package-private, unlike members; the one-argument constructor leaves it false.
     */
    boolean isCheck;
    public MemberBean(String members){
        this.members=members;
    }
    public MemberBean(String members,boolean isCheck){
        this.members=members;
        this.isCheck=isCheck;
    }
    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
