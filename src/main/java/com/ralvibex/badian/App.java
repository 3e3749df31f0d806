/*
 * Host application that names MainActivity as the main page and reads its feature switches from
 * manifest meta-data through GetMetaData, each returning "" when absent. AuthorAfter holds back
 * the ad SDK setup until the user agrees to the terms.
 */
package com.ralvibex.badian;

import android.content.Context;

import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.ad.TTAdManagerHolder;
import com.ralvibex.badian.activity.MainActivity;

/**
 * 应用：配置项读自 manifest 的 meta-data
 */
public class App extends CustumApplication {

    @Override
    public Class<?> GetMainActivity(Context context) {
        return MainActivity.class;
    }

    public String GetUmengKey(Context context) {
        return GetMetaData(context, "UMENG_APPKEY");
    }

    /**
     * Uses the application itself as context, unlike the other getters, which take one.
     */
    public String getChannelUmeng() {
        return GetMetaData(this, "UMENG_CHANNEL");
    }

    /**
     * 首次启动：0 进入主页，1 选择阅读偏好页，2 向服务器获取阅读偏好
     */
    public String GetOpenChooseReadSex(Context context) {
        // Returns the raw text; an absent key yields "", which matches none of the listed modes.
        return GetMetaData(context, "OPEN_CHOOSE_READ_SEX");
    }

    public boolean isopenagreement(Context context) {
        // Only the exact text "1" turns the agreement on; an absent key or any other value turns
        // it off.
        return "1".equals(GetMetaData(context, "OPEN_AGREEMENT"));
    }

    public String GetAutoLoginOpenSite(Context context) {
        return GetMetaData(context, "AUTO_LOGIN_OPENSITE");
    }

    /**
     * 用户同意协议后才能进行的初始化
     */
    public void AuthorAfter() {
        // Starting the ad SDK here rather than in onCreate keeps it from running before consent;
        // TTAdManagerHolder ignores repeat calls.
        TTAdManagerHolder.init(this);
    }
}
