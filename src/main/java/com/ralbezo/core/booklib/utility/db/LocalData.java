/*
 * Process-wide singleton over the "localdata" SharedPreferences file. It stores boolean flags, the
 * raw push config text, and SplashInfo, AdInfo and UserInfo as fastjson strings. CustumApplication
 * reads and writes ad and user data through it, and PushUtility stores the push config. Every
 * write uses apply: it finishes in the background, but later reads in the same process see it at
 * once.
 */
package com.ralbezo.core.booklib.utility.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.ralbezo.core.booklib.bean.SplashInfo;
import com.ralbezo.core.booklib.bean.UserInfo;
import com.ralbezo.core.booklib.bean.ad.AdInfo;

/**
 * 本地数据（SharedPreferences），对象以 JSON 保存
 */
public class LocalData {
    private static LocalData instance = null;
    private final Context context;
    private final SharedPreferences sp;

    private LocalData(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("localdata", Context.MODE_PRIVATE);
    }

    public static synchronized LocalData getInstance(Context context) {
        // Always built on the application context, so passing an Activity does not keep that
        // Activity alive; the instance is rebuilt only when the application context differs.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocalData(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Both first-run flags read as true until something writes them.
     */
    public boolean getAppisFirstRun() { return sp.getBoolean("AppisFirstRun", true); }
    public void setAppisFirstRun(boolean value) { sp.edit().putBoolean("AppisFirstRun", value).apply(); }
    public boolean getIsFirstOpen() { return sp.getBoolean("IsFirstOpen", true); }
    public void setIsFirstOpen(boolean value) { sp.edit().putBoolean("IsFirstOpen", value).apply(); }
    /**
     * The agreement flag has only a setter in this class.
     */
    public void setAgreementAgree(boolean value) { sp.edit().putBoolean("AgreementAgree", value).apply(); }
    public SplashInfo GetSplashInfo() { return get("SplashInfo", SplashInfo.class); }
    public void SetSplashInfo(SplashInfo info) { put("SplashInfo", info); }
    public AdInfo GetThirdAdInfo() { return get("ThirdAdInfo", AdInfo.class); }
    public void SetThirdAdInfo(AdInfo info) { put("ThirdAdInfo", info); }
    public UserInfo GetUserInfo() { return get("UserInfo", UserInfo.class); }
    public void SetUserInfo(UserInfo info) { put("UserInfo", info); }
    public void SetPushConfig(String config) { sp.edit().putString("PushConfig", config).apply(); }

    /**
     * A missing key returns null; fastjson throws if the stored text is not valid JSON for the
     * class.
     */
    private <T> T get(String key, Class<T> clazz) {
        String value = sp.getString(key, null);
        return value == null ? null : JSON.parseObject(value, clazz);
    }

    private void put(String key, Object value) {
        sp.edit().putString(key, JSON.toJSONString(value)).apply();
    }
}
