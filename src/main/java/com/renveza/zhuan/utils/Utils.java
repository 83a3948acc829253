package com.renveza.zhuan.utils;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.renveza.zhuan.InitApp;

public class Utils {
    /**
     * Whether the package is installed on this device. A null or empty name gives false.
     */
    public static boolean isPackageExist(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            InitApp.sContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
