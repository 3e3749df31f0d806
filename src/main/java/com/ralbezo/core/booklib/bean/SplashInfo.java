/*
 * Splash entry whose fields are all text and which LocalData stores as JSON. The begin and end
 * strings use the pattern that DateUtility.DateStringToDate parses. If either fails to parse,
 * DateUtility.isbetween returns false for the window.
 */
package com.ralbezo.core.booklib.bean;

/**
 * 开屏信息，时间格式 yyyy-MM-dd HH:mm:ss，展示时长单位为秒
 */
public class SplashInfo {
    private String beginTime;
    private String endTime;
    /**
     * Seconds kept as text, so callers have to parse it before using it as a number.
     */
    private String displayTime;
    private String splashImg;
    private RecomBean splashRecom;

    public String getBeginTime() { return beginTime; }
    public void setBeginTime(String beginTime) { this.beginTime = beginTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getDisplayTime() { return displayTime; }
    public void setDisplayTime(String displayTime) { this.displayTime = displayTime; }
    public String getSplashImg() { return splashImg; }
    public void setSplashImg(String splashImg) { this.splashImg = splashImg; }
    public RecomBean getSplashRecom() { return splashRecom; }
    public void setSplashRecom(RecomBean splashRecom) { this.splashRecom = splashRecom; }
}
