package com.renveza.zhuan;

import android.util.Log;

/**
 * Debug log that accepts a null message.
 */
public class DLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
