/*
 * Signs a getpushconfig request for the "user" module and fetches it on a background thread. Back
 * on the main thread, it stores the data field in LocalData when code is "0".
 */
package com.ralbezo.core.booklib.utility;

import android.content.Context;
import android.os.AsyncTask;

import com.ralbezo.core.booklib.utility.db.LocalData;

import org.json.JSONObject;

/**
 * 推送配置
 */
public class PushUtility {

    /**
     * 从服务器获取推送配置并保存到本地
     */
    public static void getpushconfig(final Context context) {
        // needLogin is true, so the signed parameters include the stored user id, which is empty
        // before login.
        String strPara = SignUtility.GetRequestParams(context, true, "getpushconfig", null);
        final String requesturl = LeDuUtility.getcommonRequestUrl(context, "user", true, strPara);
        new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... arg0) {
                return NetUtility.request_get(requesturl);
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    // A null result from a failed request makes the JSONObject constructor throw,
                    // so a network failure ends in the catch and nothing is saved.
                    JSONObject jsonobj = new JSONObject(result);
                    // Any other code, or a missing key, leaves the previously stored config in
                    // place.
                    if (jsonobj.getString("code").equalsIgnoreCase("0")) {
                        LocalData.getInstance(context).SetPushConfig(jsonobj.getString("data"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.execute();
    }
}
