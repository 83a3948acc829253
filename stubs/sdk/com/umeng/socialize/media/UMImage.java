/*
 * Stand-in for the Umeng share SDK's UMImage (not served by any registry): an image to share.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, int resId) {
    }

    @Override
    public String toString() {
        return "image";
    }
}
