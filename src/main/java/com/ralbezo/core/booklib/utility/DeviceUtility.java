/*
 * Supplies device identifiers: the telephony device id when it can be read, otherwise ANDROID_ID,
 * plus the build brand.
 */
package com.ralbezo.core.booklib.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class DeviceUtility {

    /**
     * 设备号：系统不给 IMEI 时用 ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        try {
            // Throws without READ_PHONE_STATE, the permission that PermissionUtility requests, and
            // the system may also refuse it; any exception becomes null here.
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            id = null;
        }
        // An empty id also triggers the fallback, because isNotNull treats "" as missing.
        if (!StringUtility.isNotNull(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
