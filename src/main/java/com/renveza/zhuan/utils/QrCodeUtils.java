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

    /**
     * Returns a wh x wh black-and-white bitmap of keyCode, or null on WriterException. An empty
     * keyCode makes QRCodeWriter throw IllegalArgumentException, which is not caught.
     */
    public static Bitmap createQrCode(String keyCode,  int wh) {
        Bitmap bitmap = null;
        int qrCodeWh = wh;
        try {
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Level H recovers about 30% damaged modules. A margin of 1 leaves a one-module quiet
            // border.
            hst.put(EncodeHintType.ERROR_CORRECTION, "H");
            hst.put(EncodeHintType.MARGIN, "1");
            BitMatrix matrix = new QRCodeWriter().encode(keyCode, BarcodeFormat.QR_CODE, qrCodeWh, qrCodeWh, hst);
            // Pixels are row-major: (x, y) sits at y * wh + x. For example, wh 240 needs 57600
            // ints.
            int[] data = new int[qrCodeWh * qrCodeWh];
            for (int y = 0; y < qrCodeWh; y++) {
                for (int x = 0; x < qrCodeWh; x++) {
                    if (matrix.get(x, y)) {
                        data[y * qrCodeWh + x] = Color.BLACK;
                    } else {
                        data[y * qrCodeWh + x] = Color.WHITE;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(qrCodeWh, qrCodeWh, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(data, 0, qrCodeWh, 0, 0, qrCodeWh, qrCodeWh);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
