package com.lailiang.sdk.core.listener;

import com.lailiang.sdk.core.bean.AdError;

/**
 * A plain stand-in for the Lailiang ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public interface VideoADListener {
    void onADLoad();

    void onError(AdError error);

    void onVideoComplete();

    void onADShow();

    void onADClick();

    void onADClose();
}
