package com.lailiang.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A plain stand-in for the Lailiang ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public class LLAdSdk {

    /** The stand-in needs no set-up. */
    public static void init(Context context) {
    }

    /** Answers come on the main thread, as from the SDK. */
    public static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** A placement without an id has no ad. */
    public static boolean noAd(String posid) {
        return posid == null || posid.isEmpty();
    }

    public static View placeholder(Context context, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0, 150, 136));
        view.setOnClickListener(v -> onClick.run());
        return view;
    }
}
