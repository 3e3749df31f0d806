package com.ralbezo.core.booklib.utility;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class DisplayUtility {

    /**
     * Converts dp to pixels, rounding to the nearest integer; for example, 10dp at density 2.75
     * gives 27.5 + 0.5, which truncates to 28.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
