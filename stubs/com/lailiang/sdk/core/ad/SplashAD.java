package com.lailiang.sdk.core.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lailiang.sdk.LLAdSdk;
import com.lailiang.sdk.core.bean.AdError;
import com.lailiang.sdk.core.listener.SplashADListener;

/**
 * A plain stand-in for the Lailiang ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public class SplashAD {
    private final Activity activity;
    private final String posid;
    private final SplashADListener listener;
    private final int fetchDelay;

    public SplashAD(Activity activity, String posid, String usersex, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posid = posid;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void loadSplashAd(ViewGroup container) {
        loadSplashAd(container, true);
    }

    /** Shown in the container; dismissed after fetchDelay seconds when dismiss is true. */
    public void loadSplashAd(final ViewGroup container, final boolean dismiss) {
        LLAdSdk.post(() -> {
            if (LLAdSdk.noAd(posid)) {
                listener.onNoAD(new AdError(AdError.NO_AD, "no ad"));
                return;
            }
            View view = LLAdSdk.placeholder(activity, listener::onADClicked);
            container.removeAllViews();
            container.addView(view);
            listener.onADPresent();
            if (dismiss) {
                LLAdSdk.post(listener::onADDismissed, fetchDelay * 1000L);
            }
        }, 0);
    }
}
