/*
 * Debounces taps with one timestamp shared across the whole process, so clicks on different
 * buttons count against each other.
 */
package com.ralbezo.core.booklib.utility;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public class FastClickUtility {
    private static long lastClickTime = 0;

    /**
     * 距上次点击不到 500 毫秒时为 true
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        long interval = time - lastClickTime;
        // The timestamp updates on every call, even one that returns true; for example, calls at
        // 1000, 1400 and 1800 ms of uptime return false, true and true.
        lastClickTime = time;
        // uptimeMillis is not affected by wall-clock changes; interval > 0 makes two calls in the
        // same millisecond return false.
        return interval > 0 && interval < 500;
    }
}
