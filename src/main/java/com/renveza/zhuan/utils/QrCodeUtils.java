/*
 * Encodes text as a square black-and-white QR code bitmap with zxing, or returns null when
 * encoding fails.
 */
package com.renveza.zhuan.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {

    public static Bitmap createQrCode(String keyCode,  int wh) {
        Bitmap bitmap = null;
        try {
            // Hints: UTF-8 text, the highest error-correction level H, and a quiet border of one
            // module.
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hst.put(EncodeHintType.ERROR_CORRECTION, "H");
            hst.put(EncodeHintType.MARGIN, "1");
            // The matrix is sized wh by wh pixels, so each module spans several pixels.
            BitMatrix matrix = new QRCodeWriter().encode(keyCode, BarcodeFormat.QR_CODE, wh, wh, hst);
            // Pixels are stored row by row; with wh 240, the pixel at x 3, y 2 goes to index 2 ×
            // 240 + 3 = 483.
            int[] data = new int[wh * wh];
            for (int y = 0; y < wh; y++) {
                for (int x = 0; x < wh; x++) {
                    if (matrix.get(x, y)) {
                        data[y * wh + x] = Color.BLACK;
                    } else {
                        data[y * wh + x] = Color.WHITE;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(wh, wh, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(data, 0, wh, 0, 0, wh, wh);
        } catch (WriterException e) {
            // After a failed encode the method returns null, so callers must handle a missing
            // bitmap.
            e.printStackTrace();
        }

        return bitmap;
    }
}
