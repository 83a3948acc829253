package com.renveza.zhuan.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renveza.zhuan.InitApp;

/**
 * Device values sent with every request. None of them is ever null.
 */
public class DeviceUtils {

    /**
     * The device id, or the android_id where the platform does not give it out.
     */
    public static String getIMEI() {
        String imei = null;
        try {
            imei = getTelephonyManager().getDeviceId();
        } catch (SecurityException e) {
            // Without READ_PHONE_STATE, or on Android 10 and later, the id is not available.
        }
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(InitApp.sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return TextUtils.isEmpty(imei) ? "000000000000000" : imei;
    }

    public static String getIMSI() {
        String imsi = null;
        try {
            imsi = getTelephonyManager().getSubscriberId();
        } catch (SecurityException e) {
            // Not available without READ_PHONE_STATE.
        }
        return imsi == null ? "" : imsi;
    }

    /**
     * The app's version name.
     */
    public static String getVersion() {
        try {
            PackageInfo info = InitApp.sContext.getPackageManager()
                    .getPackageInfo(InitApp.sContext.getPackageName(), 0);
            return info.versionName == null ? String.valueOf(info.versionCode) : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) InitApp.sContext.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
