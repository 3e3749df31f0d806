package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * A plain stand-in for the CSJ ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
