package com.ralbezo.core.booklib.utility;

/**
 * 字符串工具
 */
public class StringUtility {

    /**
     * True only for a non-null string with at least one character; whitespace counts as content.
     */
    public static boolean isNotNull(String text) {
        return text != null && text.length() > 0;
    }
}
