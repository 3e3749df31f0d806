package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * A plain stand-in for the CSJ ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public class TTAdSdk {
    private static TTAdManager manager = null;

    /** No manager without an app id. */
    public static void init(Context context, TTAdConfig config) {
        manager = config.appId == null || config.appId.isEmpty() ? null : new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
