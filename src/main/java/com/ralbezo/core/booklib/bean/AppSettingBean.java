/*
 * Carries the isaudit value as text; CustumApplication has a field of the same name alongside it.
 */
package com.ralbezo.core.booklib.bean;

/**
 * 应用配置
 */
public class AppSettingBean {
    private String isaudit;

    public String getIsaudit() { return isaudit; }
    public void setIsaudit(String isaudit) { this.isaudit = isaudit; }
}
