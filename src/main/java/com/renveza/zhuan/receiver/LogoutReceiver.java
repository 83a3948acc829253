/*
 * Forwards the logout broadcast to the context it arrives in, but only when that context
 * implements OnReceiverListener.
 */
package com.renveza.zhuan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登出页面广播
 */

public class LogoutReceiver extends BroadcastReceiver {
    public static final String FILTER = "com.renveza.zhuan.logout";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || !(context instanceof OnReceiverListener)) {
            return;
        }
        ((OnReceiverListener) context).onReceive(FILTER, intent);
    }
}
