/*
 * Helpers that shrink bitmaps in two ways: by lowering JPEG quality until the data fits a byte
 * budget, or by subsampling a content URI image while it is decoded.
 */
package com.renveza.zhuan.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.renveza.zhuan.InitApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 压缩位图的工具类
 */

public class BitmapUtils {
    /**
     * Default byte budget for compress: 204800 bytes, which is 200 × 1024.
     */
    private static final long DEFAULT_SIZE = 204800;

    private BitmapUtils() {
    }

    public static Bitmap compress(Bitmap bitmap) {
        return compress(bitmap, DEFAULT_SIZE);
    }

    /**
     * 压缩到指定大小，图片的长宽仍为原图长宽
     */
    public static Bitmap compress(Bitmap bitmap, long finalSize) {
        // A null or recycled bitmap cannot be encoded, so the result is null.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap bmp = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream bis = null;
        int qualityValue = 100;//图片压缩的质量，0表示压缩到最小体积，100表示图片质量最佳
        bitmap.compress(Bitmap.CompressFormat.JPEG, qualityValue, baos);
        // Quality drops by 5 per pass; for example, data that first encodes to 500000 bytes is
        // retried at 100, 95, 90 and so on until it fits. If it never fits, the loop ends after
        // trying quality 0 and keeps that last encoding.
        while (baos.toByteArray().length > finalSize && qualityValue >= 0) {
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, qualityValue, baos);//按当前质量重新压缩，把压缩后的数据存放到baos中
            qualityValue -= 5;
        }
        bis = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding the JPEG bytes gives a new bitmap with the original width and height but a
        // smaller encoded size.
        bmp = BitmapFactory.decodeStream(bis, null, null);//把ByteArrayInputStream数据生成图片

        return bmp;
    }


    /**
     * Decodes the image twice: first only its bounds, to pick a sample size, and then the pixels.
     * The URI is opened once for each pass.
     */
    public static Bitmap getBitmapFromAlbum(Uri uri, int requestWidth, int requestHeight) throws IOException {
        final Context context = InitApp.sContext;
        ContentResolver cr = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        InputStream bounds = cr.openInputStream(uri);
        BitmapFactory.decodeStream(bounds, null, options);
        bounds.close();
        int bitmapRealWidth = options.outWidth;
        int bitmapRealHeight = options.outHeight;

        // For example, a 4000 by 3000 image requested at 1080 by 1920 gives width ratio 4 and
        // height ratio 2, so the sample size is 4; the decoder rounds other values down to a power
        // of two.
        int widthSample = (int) Math.ceil((float) bitmapRealWidth / requestWidth);
        int heightSample = (int) Math.ceil((float) bitmapRealHeight / requestHeight);

        int sampleSize = Math.max(heightSample, widthSample);

        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        InputStream in = cr.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }
}
