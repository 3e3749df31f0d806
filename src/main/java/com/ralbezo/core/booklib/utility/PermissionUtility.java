/*
 * Checks and requests the runtime permissions in PERMISSIONS, which holds only READ_PHONE_STATE,
 * the permission DeviceUtility.getIMEI relies on. checkPermission returns true when something is
 * still missing.
 */
package com.ralbezo.core.booklib.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 运行时权限
 */
public class PermissionUtility {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    /**
     * 还有未授予的权限时为 true
     */
    public static boolean checkPermission(Activity activity) {
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static void requestPermission(Activity activity) {
        // Request code 0; the result arrives in the activity's onRequestPermissionsResult.
        activity.requestPermissions(PERMISSIONS, 0);
    }
}
