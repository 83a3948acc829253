/*
 * Stand-in for the Baidu ads SDK's SplashAd (not served by any registry): shows no ad; it reports
 * onAdFailed on the main looper, so the splash screen moves on.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;

import standin.StubData;

public class SplashAd {

    public SplashAd(Context context, ViewGroup container, final SplashAdListener listener, String adPlaceId) {
        StubData.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad");
            }
        });
    }
}
