package com.lailiang.sdk.core.ad;

import android.app.Activity;

import com.lailiang.sdk.LLAdSdk;
import com.lailiang.sdk.core.bean.AdError;
import com.lailiang.sdk.core.listener.VideoADListener;

/**
 * A plain stand-in for the Lailiang ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public class VideoAD {
    private final String posid;
    private VideoADListener listener;

    public VideoAD(Activity activity, String appid, String posid, String usersex, boolean volumeOn) {
        this.posid = posid;
    }

    public void loadAD(final VideoADListener listener) {
        this.listener = listener;
        LLAdSdk.post(() -> {
            if (LLAdSdk.noAd(posid)) {
                listener.onError(new AdError(AdError.NO_AD, "no ad"));
            } else {
                listener.onADLoad();
            }
        }, 0);
    }

    /** The video plays to its end and closes. */
    public void showAD() {
        LLAdSdk.post(() -> {
            listener.onADShow();
            listener.onVideoComplete();
            listener.onADClose();
        }, 0);
    }
}
