/*
 * Signed-in user, stored by LocalData as JSON. Its userId goes into every signed request that
 * needs login, and an empty instance stands in before the first login.
 */
package com.ralbezo.core.booklib.bean;

/**
 * 用户信息
 */
public class UserInfo {
    private String userId;
    private String userPass;
    private String nickName;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserPass() { return userPass; }
    public void setUserPass(String userPass) { this.userPass = userPass; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
}
