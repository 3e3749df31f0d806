/*
 * Builds the common query string for server requests and signs it with MD5 over the method, the
 * raw parameter, the user id, a timestamp in seconds and the sign_key resource; LeDuUtility
 * appends the result to the URL.
 */
package com.ralbezo.core.booklib.utility;

import android.content.Context;
import android.net.Uri;

import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.R;

import java.security.MessageDigest;

/**
 * 请求参数签名：sign = md5(method + methodpara + userid + timestamp + 签名密钥)
 */
public class SignUtility {

    public static String GetRequestParams(Context context, Boolean needLogin, String method, String methodPara) {
        String para = methodPara == null ? "" : methodPara;
        // Reads the user through a cast to CustumApplication, so the application context has to be
        // a CustumApplication.
        String userid = needLogin
                ? ((CustumApplication) context.getApplicationContext()).GetUserInfo(context).getUserId() : null;
        if (userid == null) {
            userid = "";
        }
        // Whole seconds; for example, 12345678 ms becomes "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The signature covers para before Uri.encode, while the query carries the encoded form;
        // userid goes in unencoded.
        String sign = md5(method + para + userid + timestamp + context.getString(R.string.sign_key));
        return "method=" + method + "&methodpara=" + Uri.encode(para) + "&userid=" + userid
                + "&timestamp=" + timestamp + "&sign=" + sign;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Each byte becomes two lowercase hex digits, giving 32 characters; a negative
                // byte prints as its low two's-complement byte, so -1 becomes "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
