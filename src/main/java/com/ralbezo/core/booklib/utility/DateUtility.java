/*
 * Parses the fixed date-time pattern and checks whether the current moment lies strictly inside a
 * window. A failed parse gives null, and a null date makes the check false.
 */
package com.ralbezo.core.booklib.utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtility {

    /**
     * yyyy-MM-dd HH:mm:ss 转为日期，格式不对时为 null
     */
    public static Date DateStringToDate(String text) {
        try {
            // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
            // thread-safe; null text also ends in the catch.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 当前时间是否在 begin 与 end 之间
     */
    public static boolean isbetween(Date begin, Date end) {
        Date now = new Date();
        // Both ends are exclusive, so at exactly begin or end the result is false.
        return begin != null && end != null && now.after(begin) && now.before(end);
    }
}
