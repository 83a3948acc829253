package com.renveza.zhuan.utils;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    /**
     * HMAC-SHA1 of data under key (both UTF-8), as lower-case hex.
     */
    public static String hmac_sha1(String data, String key) {
        try {
            Charset utf8 = Charset.forName("UTF-8");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(utf8), "HmacSHA1"));
            return hex(mac.doFinal(data.getBytes(utf8)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The bytes as lower-case hex, two digits each.
     */
    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
