package com.lailiang.sdk.core.listener;

import android.view.View;

import com.lailiang.sdk.core.bean.AdError;

/**
 * A plain stand-in for the Lailiang ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public interface BannerADListener {
    void onADReceive(View view);

    void onADClicked();

    void onNoAD(AdError adError);
}
