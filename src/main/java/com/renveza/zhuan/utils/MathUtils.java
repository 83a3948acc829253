package com.renveza.zhuan.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class MathUtils {
    /**
     * MD5 of the UTF-8 bytes of s, as lower-case hex.
     */
    public static String md5String(String s) {
        try {
            return EncryptUtils.hex(MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8"))));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Exact decimal sum of two amounts, e.g. "12.2" and "1" give "13.2". An empty amount counts
     * as 0.
     */
    public static String floatAdd(String a, String b) {
        return toDecimal(a).add(toDecimal(b)).toPlainString();
    }

    private static BigDecimal toDecimal(String s) {
        return TextUtils.isEmpty(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }
}
