package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * A plain stand-in for the CSJ ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;
    private boolean countdown = true;

    TTSplashAd(View view) {
        this.view = view;
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, 0);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setNotAllowSdkCountdown() {
        countdown = false;
    }

    /** Shown at once; the SDK's own countdown ends after three seconds. */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        this.listener = listener;
        TTAdNative.post(() -> listener.onAdShow(view, 0), 0);
        TTAdNative.post(() -> {
            if (countdown) {
                listener.onAdTimeOver();
            }
        }, 3000);
    }
}
