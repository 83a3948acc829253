/*
 * Stand-in for the Baidu ads SDK's SplashAdListener (not served by any registry): the splash-ad
 * callbacks the app implements.
 */
package com.baidu.mobads;

public interface SplashAdListener {

    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
