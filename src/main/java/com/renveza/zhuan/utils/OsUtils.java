/*
 * Maps the device maker string to a ROM name by keyword.
 */
package com.renveza.zhuan.utils;

import android.os.Build;

/**
 * Names the phone's ROM from its maker.
 */
public class OsUtils {
    public static String getRom() {
        // Matching uses lower-cased substrings and checks them in order, so the first hit wins. A
        // null maker counts as empty, and anything unmatched, e.g. "samsung", gives "Android".
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            return "MIUI";
        } else if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return "EMUI";
        } else if (manufacturer.contains("meizu")) {
            return "Flyme";
        } else if (manufacturer.contains("oppo")) {
            return "ColorOS";
        } else if (manufacturer.contains("vivo")) {
            return "FuntouchOS";
        }
        return "Android";
    }
}
