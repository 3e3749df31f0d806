/*
 * Carries the reading preference as text, matching the "1"/"2" values that ChooseSexActivity
 * stores.
 */
package com.ralbezo.core.booklib.bean;

/**
 * 初始化设置：阅读偏好，1 男生，2 女生
 */
public class GetInitSettingBean {
    private String readsex;

    public String getReadsex() { return readsex; }
    public void setReadsex(String readsex) { this.readsex = readsex; }
}
