package com.renveza.zhuan;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renveza.zhuan.receiver.InstallReceiver;

public class InitApp extends Application {
    /**
     * The application context, set before anything else in onCreate.
     */
    public static Context sContext;
    /**
     * Push token sent on login and region updates. Nothing in the app sets it, so it stays null.
     */
    public static String sToken;

    @Override
    public void onCreate() {
        sContext = getApplicationContext();
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(new InstallReceiver(), filter);
    }
}
