package com.lailiang.sdk.core.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lailiang.sdk.LLAdSdk;
import com.lailiang.sdk.core.bean.AdError;
import com.lailiang.sdk.core.bean.LLADSize;
import com.lailiang.sdk.core.listener.PicADListener;
import com.lailiang.sdk.core.utility.PicStyle;

/**
 * A plain stand-in for the Lailiang ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public class BigPicAD {
    private final Activity activity;
    private final LLADSize size;
    private final String posid;
    private final PicADListener listener;
    private View view;

    public BigPicAD(Activity activity, LLADSize size, String appid, String posid, String usersex,
                    PicADListener listener) {
        this.activity = activity;
        this.size = size;
        this.posid = posid;
        this.listener = listener;
    }

    public void loadBigPicAd(PicStyle style) {
        LLAdSdk.post(() -> {
            if (LLAdSdk.noAd(posid)) {
                listener.onRenderFail(new AdError(AdError.NO_AD, "no ad"));
                return;
            }
            view = LLAdSdk.placeholder(activity, listener::onADClicked);
            view.setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
            listener.ADLoaded(view);
            listener.onRenderSuccess();
        }, 0);
    }

    /** Takes the ad's view off the screen. */
    public void releaseVideoView() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
