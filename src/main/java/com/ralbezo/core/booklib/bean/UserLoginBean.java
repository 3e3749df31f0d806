/*
 * Login result that bundles the user, the changdu duration and its URL, and a recommendation.
 * CustumApplication has matching fields (changDuEndTime, changDuURL, userRecom), and SetUserInfo
 * takes the nested user.
 */
package com.ralbezo.core.booklib.bean;

/**
 * 登录结果：用户信息、畅读时长（秒）及地址、用户推荐
 */
public class UserLoginBean {
    private UserInfo userInfo;
    /**
     * A duration in seconds held as text, not an end time, unlike the changDuEndTime long in
     * CustumApplication.
     */
    private String changduSeconds;
    private String changduURL;
    private RecomBean userRecom;

    public UserInfo getUserInfo() { return userInfo; }
    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }
    public String getChangduSeconds() { return changduSeconds; }
    public void setChangduSeconds(String changduSeconds) { this.changduSeconds = changduSeconds; }
    public String getChangduURL() { return changduURL; }
    public void setChangduURL(String changduURL) { this.changduURL = changduURL; }
    public RecomBean getUserRecom() { return userRecom; }
    public void setUserRecom(RecomBean userRecom) { this.userRecom = userRecom; }
}
