/*
 * Forwards a named event to MobclickAgent for the given context, with no extra attributes.
 */
package com.ralbezo.core.booklib.utility;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 事件统计（友盟）
 */
public class EventStatisticsUtil {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
