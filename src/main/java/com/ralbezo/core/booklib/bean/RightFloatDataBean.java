/*
 * One floating side entry: the image to show and the RecomBean that describes where a tap leads.
 * CustumApplication keeps a list of these.
 */
package com.ralbezo.core.booklib.bean;

/**
 * 侧边悬浮框：图片地址及点击后的推荐跳转
 */
public class RightFloatDataBean {
    private String floatImg;
    private RecomBean floatRecom;

    public String getFloatImg() { return floatImg; }
    public void setFloatImg(String floatImg) { this.floatImg = floatImg; }
    public RecomBean getFloatRecom() { return floatRecom; }
    public void setFloatRecom(RecomBean floatRecom) { this.floatRecom = floatRecom; }
}
