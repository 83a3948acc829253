package com.renveza.zhuan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renveza.zhuan.RxBus;

/**
 * 应用安装广播: an installed package makes the detail pages check their download label again.
 */
public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RxBus.getInstance().post("install", true);
    }
}
