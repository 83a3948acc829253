/*
 * Shows toasts built from the transient_toast layout. Every overload ends in
 * makeText(CharSequence, int, boolean); those without a duration use Toast.LENGTH_LONG, and those
 * without isCenter leave the default position. Each call creates a fresh Toast on
 * InitApp.sContext, which must be set.
 */
package com.renveza.zhuan.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.R;

/**
 * 使用自定义布局显示的Toast
 */
public final class ToastUtils {


    public static void makeText(int resId) {
        makeText(resId, false);
    }


    public static void makeText(int resId, boolean isCenter) {
        makeText(resId, Toast.LENGTH_LONG, isCenter);
    }


    public static void makeText(CharSequence text) {
        makeText(text, false);
    }


    public static void makeText(CharSequence text, boolean isCenter) {
        makeText(text, Toast.LENGTH_LONG, isCenter);
    }



    public static void makeText(int resId, int duration, boolean isCenter) {
        makeText(InitApp.sContext.getResources().getText(resId), duration, isCenter);
    }


    public static void makeText(CharSequence text, int duration, boolean isCenter) {
        Context context = InitApp.sContext;
        final Toast toast = new Toast(context);

        View v = LayoutInflater.from(context).inflate(R.layout.transient_toast, null);
        // The layout needs a TextView with the id android.R.id.message; otherwise tv is null and
        // setText throws.
        TextView tv = (TextView) v.findViewById(android.R.id.message);

        tv.setText(text);

        toast.setView(v);
        toast.setDuration(duration);

        if (isCenter) {
            // Centered with zero offsets; when isCenter is false the system's default toast
            // position is used.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();

    }
}
