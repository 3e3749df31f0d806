/*
 * Checks connectivity and runs a blocking GET that returns the body as UTF-8 text, or null on
 * failure. request_get has to run off the main thread, as PushUtility does with AsyncTask.
 */
package com.ralbezo.core.booklib.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络工具
 */
public class NetUtility {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * GET 请求，返回响应内容；失败时返回 null
     */
    public static String request_get(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // 10 seconds each for connect and read; a timeout throws and ends in null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // getInputStream throws for HTTP error statuses, so those also return null rather than
            // the error body.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream; the buffer is not empty, so 0 does not occur.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The whole body is buffered in memory and decoded as UTF-8, whatever charset the
                // response declares.
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            return null;
        }
    }
}
