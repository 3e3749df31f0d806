package com.lailiang.sdk.core.listener;

import com.lailiang.sdk.core.bean.AdError;

/**
 * A plain stand-in for the Lailiang ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public interface SplashADListener {
    void onADPresent();

    void onADDismissed();

    void onNoAD(AdError adError);

    void onADClicked();
}
