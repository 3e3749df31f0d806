package com.lailiang.sdk.core.ad;

import android.app.Activity;

import com.lailiang.sdk.LLAdSdk;
import com.lailiang.sdk.core.bean.AdError;
import com.lailiang.sdk.core.listener.BannerADListener;

/**
 * A plain stand-in for the Lailiang ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public class BannerAD {

    private final Activity activity;
    private final String posid;
    private final BannerADListener listener;

    public BannerAD(Activity activity, String appid, String posid, String usersex, BannerADListener listener) {
        this.activity = activity;
        this.posid = posid;
        this.listener = listener;
    }

    public void loadBannerAd() {
        LLAdSdk.post(() -> {
            if (LLAdSdk.noAd(posid)) {
                listener.onNoAD(new AdError(AdError.NO_AD, "no ad"));
            } else {
                listener.onADReceive(LLAdSdk.placeholder(activity, listener::onADClicked));
            }
        }, 0);
    }
}
