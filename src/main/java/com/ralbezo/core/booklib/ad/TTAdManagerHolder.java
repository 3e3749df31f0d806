/*
 * Initializes the TTAdSdk once per process with the app id read from the CSJ_APPID meta-data, and
 * exposes its manager; get is meant for use after init has run.
 */
package com.ralbezo.core.booklib.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ralbezo.core.base.CustumApplication;

/**
 * 穿山甲 SDK 初始化（应用 id 读自 meta-data CSJ_APPID）
 */
public class TTAdManagerHolder {
    /**
     * Set after the first init so later calls skip the SDK; App calls init from AuthorAfter.
     */
    private static boolean sInit = false;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(CustumApplication.GetMetaData(context, "CSJ_APPID"))
                    .build());
            sInit = true;
        }
    }
}
