/*
 * Caches values as JSON in a named SharedPreferences file under keys formed as page + "/" + key;
 * for example, page "index" and key "banner" use "index/banner". Writes use apply, so they finish
 * in the background.
 */
package com.ralbezo.core.booklib.utility.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * 首页数据缓存，以 JSON 保存在名为 name 的存储中
 */
public class IndexDataCache<T> {
    private final SharedPreferences sp;

    public IndexDataCache(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 缓存 page 页的 key 项，data 为 null 时清除该项
     */
    public void CacheIndexData(String page, String key, T data, int n) {
        // Passing null removes the entry instead of storing a serialized null.
        if (data == null) {
            sp.edit().remove(page + "/" + key).apply();
        } else {
            sp.edit().putString(page + "/" + key, JSON.toJSONString(data)).apply();
        }
    }
}
