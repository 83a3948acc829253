/*
 * Stand-in for the Baidu ads SDK's NativeResponse (not served by any registry): one feed ad, as the
 * app's feed binder reads it.
 */
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {

    String getTitle();

    String getAdLogoUrl();

    String getImageUrl();

    void handleClick(View view);
}
