/*
 * Holds at most one loading dialog in a static field. HidePopup dismisses it if it is visible and
 * always clears the reference, so further calls do nothing.
 */
package com.ralbezo.core.booklib.popup;

import android.app.Dialog;

/**
 * 加载中弹窗
 */
public class LoadingPopUp {
    private static Dialog dialog = null;

    /**
     * 正在显示时关闭
     */
    public static void HidePopup() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
