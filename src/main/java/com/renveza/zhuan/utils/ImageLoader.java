/*
 * Loads image URLs into ImageViews through Glide with a cross-fade. The overloads differ in
 * scaling (fit-center, center-crop or Glide's default), in placeholder and error drawables, and in
 * whether a listener is attached.
 */
package com.renveza.zhuan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

public final class ImageLoader {


    /**
     * 加载图片到 ImageView
     * @param context the context
     * @param imgUrl the url of image
     * @param imageView the image view
     * */
    public static void loadCenterCrop(Context context , String imgUrl, ImageView imageView){
        // Despite the method name, this overload scales with fitCenter and sets no placeholder.
        Glide.with(context)
                .load(imgUrl)
                .crossFade()
                .fitCenter()
                .into(imageView);
    }


    public static void loadCenterCrop(final Context context, final String imgUrl, final ImageView imgView, final int defAndErrResId){
        // Uses the same drawable as both the placeholder and the error image.
        loadCenterCrop(context, imgUrl, imgView, defAndErrResId, defAndErrResId);
    }

    public static void loadCenterCrop(Context context, String imgUrl, ImageView imageView, int defResId, int errResId){
        Glide.with(context)
                .load(imgUrl)
                .crossFade()
                .centerCrop()
                .placeholder(defResId)
                .error(errResId)
                .into(imageView);
    }

    public static void loadCenterCrop(Context context, String imgUrl, ImageView imageView, RequestListener listener){
        // Sets no explicit scaling, so the ImageView's own scale type decides; the listener sees
        // whether the load succeeded or failed.
        Glide.with(context)
                .load(imgUrl)
                .crossFade()
                .listener(listener)
                .into(imageView);
    }
}
