/*
 * Passes custom push messages on by local broadcast, copying the message text and any extras into
 * an intent for the main screen.
 */
package com.renveza.zhuan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.renveza.zhuan.module.main.MainActivity;
import com.renveza.zhuan.utils.ExampleUtil;

/**
 * 极光推送自定义消息: while the main screen is in front, hands the message on to MainActivity's
 * MessageReceiver by local broadcast.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, or a message that arrives while MainActivity.isForeground is false, is
        // dropped here and not kept.
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) || !MainActivity.isForeground) {
            return;
        }
        Intent msgIntent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
        msgIntent.putExtra(MainActivity.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        // Extras are attached only when they are not blank, so the receiving side gets no
        // KEY_EXTRAS for null or whitespace-only extras.
        if (!ExampleUtil.isEmpty(extras)) {
            msgIntent.putExtra(MainActivity.KEY_EXTRAS, extras);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
    }
}
