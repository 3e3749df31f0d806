/*
 * Builds request URLs from the server_url string resource and parses query-style text into a map.
 */
package com.ralbezo.core.booklib.utility;

import android.content.Context;

import com.ralbezo.core.booklib.R;

import java.util.HashMap;

/**
 * 请求地址与参数工具
 */
public class LeDuUtility {

    /**
     * 服务器地址 + 模块 + "?" + 参数
     */
    public static String getcommonRequestUrl(Context context, String module, boolean needLogin, String strPara) {
        // module is appended directly, so server_url has to end with the separator the server
        // expects; for example, a server_url ending in "/" plus module "user" gives
        // ".../user?method=...".
        return context.getString(R.string.server_url) + module + "?" + strPara;
    }

    /**
     * 把 a=1&b=2 形式的参数解析为键值对
     */
    public static HashMap<String, String> GetPara(String text, String sep) {
        HashMap<String, String> map = new HashMap<>();
        // sep is a regular expression for String.split, so "&" works as is but "|" or "." would
        // need escaping. For example, "a=1&b=&=x&c" gives {a:"1", b:""}: "=x" has its = at index 0
        // and "c" has none. A later duplicate key overwrites an earlier one.
        for (String item : text.split(sep)) {
            int index = item.indexOf('=');
            if (index > 0) {
                map.put(item.substring(0, index), item.substring(index + 1));
            }
        }
        return map;
    }

    public static String GetParaValue(HashMap<String, String> map, String key, String defaultValue) {
        // A key mapped to an empty string returns "", not the default.
        String value = map.get(key);
        return value == null ? defaultValue : value;
    }
}
