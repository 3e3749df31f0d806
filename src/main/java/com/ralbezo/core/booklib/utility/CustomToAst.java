/*
 * Shows a short toast; Toast.makeText needs a thread with a Looper, normally the main thread.
 */
package com.ralbezo.core.booklib.utility;

import android.app.Activity;
import android.widget.Toast;

/**
 * 提示
 */
public class CustomToAst {

    public static void ShowToast(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
