package com.bytedance.sdk.openadsdk;

/**
 * A plain stand-in for the CSJ ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
